/*
 * Adds public fields for platform, version, user, mobile number and auth to the base request
 * parameters.
 */
package com.jalviria.qianheshengyun.app.entity;

public class RequestStoreParams extends RequestParams{

	public String platform;
	public String version;
	public String user_id;
	public String mobile_number;
	public String api_auth;
}
