package com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页布局里的页码指示位置。NewWelcomePagerActivity只取得它、没有把它和ViewPager绑定，所以它不画内容。
 */
public class CirclePageIndicator extends View {

	public CirclePageIndicator(Context context) {
		super(context);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
