/*
 * Floating log panel: a back button over a list of the records InfoTesterDao returns when the view
 * is built.
 */
package com.dalsaza.libs.core.utils.loginfo.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.db.InfoTesterDao;
import app.zalnovo.FloatContentAdapter;

/**
 * Content of the floating log window: the logged messages, with a button back to the float button.
 */
public class FloatContentView extends LinearLayout {

	public FloatContentView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);

		Button back = new Button(context);
		back.setText("返回");
		back.setOnClickListener(new FloatBackListener(context));
		addView(back, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ListView listView = new ListView(context);
		// queryAll runs once here, so records logged later appear only in a newly built view.
		listView.setAdapter(new FloatContentAdapter(context, new InfoTesterDao(context).queryAll()));
		// Height 0 with weight 1 lets the list take the space left under the button.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}
}
