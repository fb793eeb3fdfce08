/*
 * Adds nothing to BaseResponse; a cancel reply is read only through inherited members.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

public class OrderCancelEntity extends BaseResponse {
}
