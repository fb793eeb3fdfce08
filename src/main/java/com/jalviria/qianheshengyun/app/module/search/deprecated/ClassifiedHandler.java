package com.jalviria.qianheshengyun.app.module.search.deprecated;

import android.os.Handler;

/**
 * 分类页的消息处理；页面没有向它发送消息
 */
class ClassifiedHandler extends Handler {

	ClassifiedHandler(ClassifiedFragment fragment) {
	}
}
