/*
 * Only forwards both constructors to FlowLayout, so all measuring and wrapping of children comes
 * from FlowLayout.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的横向容器：子View一行放不下时换到下一行，排布由FlowLayout完成。
 */
public class WrapLinearLayout extends FlowLayout {

	public WrapLinearLayout(Context context) {
		super(context);
	}

	public WrapLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
