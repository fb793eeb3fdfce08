package com.jalviria.qianheshengyun.app.entity;

/**
 * JS交互接口
 */

public interface BaseJavaScriptinterface {
    /**
     * ALIAS
     */
    public static final String JS_ALIAS = "notify";

    /**
     * @Description(描述):分享商品
     * @param title
     * @param content
     * @param img_url
     */
    public void shareOnAndroid(final String title, final String content, final String share_id, final String url, String img_url);

    /**
     * @Description(描述):js交互接口
     * @param notifyName
     */
    public void notifyOnAndroid(final String notifyName);

    /**
     * @Description(描述):进入入门说明
     * @param jumpPosition
     */
    public void intentToInstroduce(final int jumpPosition);

    /**
     * The flag is a String, and the implementing class decides which values it accepts.
     */
    public void isNeedPullRefresh(String flag);

    /**
     * The list comes back as one String, so the implementation sets any separator or encoding.
     */
    public String getOpenedAlarmList();
}
