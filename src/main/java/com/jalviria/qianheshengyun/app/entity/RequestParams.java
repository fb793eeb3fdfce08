/*
 * Carries API request parameters as public fields with no accessors or checks.
 */
package com.jalviria.qianheshengyun.app.entity;

public class RequestParams {
	public String api_key;
	public String api_target; 
	public String api_token;
	public String api_secret;
	public String api_timespan; 
	public String api_client;
	public String api_input;
}
