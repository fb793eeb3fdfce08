/*
 * Request with no fields, so an instance carries no parameters.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class FriendShareRequestEntity {
}
