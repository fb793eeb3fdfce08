package com.dalsaza.libs.core.view.navigation;

import android.content.Intent;

/**
 * 导航宿主：the page a {@link NavigationController} pops and pushes for.
 */
public interface NavigationHost {

	/**
	 * 返回上一页
	 */
	void popBack();

	/**
	 * 打开新页面；requestCode -1 means no result is expected.
	 */
	void push(Intent intent, int requestCode, boolean forResult);
}
