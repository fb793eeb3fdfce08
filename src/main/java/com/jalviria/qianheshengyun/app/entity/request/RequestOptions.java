/*
 * Holds mutable per-request flags: a timeout value, three toast switches with their defaults, and
 * a cache flag that starts false.
 */
package com.jalviria.qianheshengyun.app.entity.request;

/**
 * 例如请求是否是超时、错误、无网络等toast是否显示
 * <h1>RequestOptions</h1>
 * <p>RequestOptions</p>
 */
public class RequestOptions {

	/**
	 * timeOut is given no default, so it stays 0 until a caller assigns it.
	 */
	public int timeOut;
	/***超时toast提示**/
	public boolean timeOutToast = true;
	/***错误toast提示**/
	public boolean errorToast = false;
	/***无网络toast提示**/
	public boolean noNetToast = true;
	
	private boolean isCacheQuestOption;

	public boolean isCacheQuestOption() {
		return isCacheQuestOption;
	}

	public void setCacheQuestOption(boolean isCacheQuestOption) {
		this.isCacheQuestOption = isCacheQuestOption;
	}
}
