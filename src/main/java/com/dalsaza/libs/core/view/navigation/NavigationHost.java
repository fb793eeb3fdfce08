package com.dalsaza.libs.core.view.navigation;

import android.content.Intent;

/**
 * 导航宿主：{@link NavigationController} 为之出栈、入栈的页面。
 */
public interface NavigationHost {

	/**
	 * 返回上一页
	 */
	void popBack();

	/**
	 * 打开新页面；requestCode 为 -1 时不需要结果。
	 */
	void push(Intent intent, int requestCode, boolean forResult);
}
