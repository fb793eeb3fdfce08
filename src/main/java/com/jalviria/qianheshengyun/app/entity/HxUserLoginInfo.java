/*
 * Public login fields start as empty strings and extendInfo as a ready ExtendInfo, so reads give
 * no null unless a field is reassigned.
 */
package com.jalviria.qianheshengyun.app.entity;

public class HxUserLoginInfo {
    public String hxUserName = "";
    public String hxPassWord = "";
    public String hxWorkerId = "";
    public String hxStatus = "";
    public ExtendInfo extendInfo = new ExtendInfo();

    public class ExtendInfo {
        public String member_avatar = "";
        public String nickname = "";
    }
}
