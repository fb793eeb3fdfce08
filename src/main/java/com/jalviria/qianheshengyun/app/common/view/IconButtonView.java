package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图标加文字的按钮，按下时图标和文字颜色切换
 */
public class IconButtonView extends LinearLayout {

	private ImageView iconView;
	private TextView textView;

	public IconButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		iconView = new ImageView(context);
		textView = new TextView(context);
		// 子View随本View显示按下状态
		iconView.setDuplicateParentStateEnabled(true);
		textView.setDuplicateParentStateEnabled(true);
		addView(iconView);
		addView(textView);
	}

	/**
	 * 设置常态和按下时的图标
	 */
	public void setIcons(int normalResId, int pressedResId) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(pressedResId));
		drawable.addState(new int[] {}, getResources().getDrawable(normalResId));
		iconView.setImageDrawable(drawable);
	}

	/**
	 * 设置文字及常态和按下时的文字颜色
	 */
	public void setLabel(String text, int normalColorResId, int pressedColorResId) {
		textView.setText(text);
		textView.setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { getResources().getColor(pressedColorResId), getResources().getColor(normalColorResId) }));
	}

	public void setListener(OnClickListener listener) {
		setOnClickListener(listener);
	}
}
