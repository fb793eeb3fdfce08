/*
 * Calls SmartBar-only ActionBar methods by reflection, looking each public method up by name and
 * parameter type on every call.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

/**
 * SmartBar（魅族底部导航栏）相关的ActionBar设置。
 * 这些方法只在带SmartBar的系统的ActionBar上存在，其他设备上调用时什么也不做。
 */
public class ActionBarUtils {

	/**
	 * 设置SmartBar上返回键的图标
	 */
	public static void setBackIcon(ActionBar actionBar, Drawable backIcon) {
		invoke(actionBar, "setBackButtonDrawable", Drawable.class, backIcon);
	}

	/**
	 * 设置ActionBar的顶栏是否在没有内容时收起
	 */
	public static void setActionBarViewCollapsable(ActionBar actionBar, boolean collapsable) {
		invoke(actionBar, "setActionBarViewCollapsable", boolean.class, collapsable);
	}

	/**
	 * 设置ActionMode的顶栏是否隐藏
	 */
	public static void setActionModeHeaderHidden(ActionBar actionBar, boolean hidden) {
		invoke(actionBar, "setActionModeHeaderHidden", boolean.class, hidden);
	}

	private static void invoke(ActionBar actionBar, String name, Class<?> type, Object value) {
		try {
			// Any failure is swallowed: a missing method, a null actionBar or an exception thrown
			// inside the method all leave the call with no effect.
			Method method = ActionBar.class.getMethod(name, type);
			method.invoke(actionBar, value);
		} catch (Exception e) {
			// 没有SmartBar的系统上不存在该方法
		}
	}
}
