/*
 * Public-field request for a paged store list, starting at page 1 with 10 per page unless a caller
 * changes them.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class StoreListRequestEntity {
	public int pageNo=1;
	public int pageSize=10;
	public String user_id;
	public String api_token;
	public String mobile_number;
	public String groupNo;//分组id号，取值范围（0-n，“a”），“a”代表全部,0代表默认
}
