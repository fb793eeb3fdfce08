/*
 * Keeps nothing from the page and handles no message codes.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.os.Handler;

/**
 * 推荐好友页的消息处理；页面没有向它发送消息
 */
class RecommendHandler extends Handler {

	RecommendHandler(RecommendActivity activity) {
	}
}
