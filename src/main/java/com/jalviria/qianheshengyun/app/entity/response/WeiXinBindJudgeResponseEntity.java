/*
 * Public-field response on BaseResponse with member code, page URL, user mobile, token and an
 * HxUserLoginInfo object.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.HxUserLoginInfo;

public class WeiXinBindJudgeResponseEntity extends BaseResponse {
	public String memberCode;
	public String pageUrl;
	public String userMobile;
	public String userToken;
	public HxUserLoginInfo hxUserLoginInfo;

}
