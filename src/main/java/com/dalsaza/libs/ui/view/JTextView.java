/*
 * TextView set to FontLoader's typeface at construction; only the attribute constructor exists, so
 * it is built from XML or with an AttributeSet.
 */
package com.dalsaza.libs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import font.FontLoader;

/**
 * TextView in the app font loaded by FontLoader (the system font until that font is ready).
 */
public class JTextView extends TextView {

	public JTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FontLoader.getInstance().getTypeface());
	}
}
