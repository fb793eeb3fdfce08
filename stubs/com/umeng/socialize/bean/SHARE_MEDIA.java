// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng social share SDK, not available):
// the share targets the app offers.
package com.umeng.socialize.bean;

/**
 * Lists fewer platforms than the SDK.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, SMS
}
