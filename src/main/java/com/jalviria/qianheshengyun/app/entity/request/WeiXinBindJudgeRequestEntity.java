/*
 * Adds public WeChat profile fields, a device serial and an int version that is 0 until set to
 * BaseRequest.
 */
package com.jalviria.qianheshengyun.app.entity.request;

/**
 * 该接口用于微信授权登陆之后判断用户是否已经绑定
 */
public class WeiXinBindJudgeRequestEntity extends BaseRequest {
	public String location;
	public String openId;
	public String nickName;
	public String headerImageUrl;
	public String unionid;
	public String gender;
	public String serialNumber;// 设备号
	public int version;// 版本号
}
