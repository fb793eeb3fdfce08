package com.jalviria.qianheshengyun.app.entity.response;

/**版本升级*/
public class UpdateResponse extends BaseResponse{
	public String resultList;// 版本列表  ResultList
	public String resultObject;// 单个版本lib_version_info
	/**
	 * resultType is text, so compare it against "0" and "1" as strings.
	 */
	public String resultType;// 0:强制 1：可选
}
