/*
 * Button that applies the typeface FontLoader returns at construction in all three constructors,
 * so code-built and XML-inflated buttons share it. Later FontLoader changes do not reach an
 * existing button.
 */
package com.dalsaza.libs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import font.FontLoader;

/**
 * Button in the app font loaded by FontLoader (the system font until that font is ready).
 */
public class JButton extends Button {

	public JButton(Context context) {
		super(context);
		setTypeface(FontLoader.getInstance().getTypeface());
	}

	public JButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FontLoader.getInstance().getTypeface());
	}

	public JButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(FontLoader.getInstance().getTypeface());
	}
}
