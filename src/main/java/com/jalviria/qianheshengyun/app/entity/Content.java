package com.jalviria.qianheshengyun.app.entity;

/**
 * The image height is kept as a String, so callers parse it themselves and handle null or
 * non-numeric values. Nothing here validates the path either.
 */
public class Content{
    /**
     * 图片路径
     */
    private String content_img_name;
    /**
     * 图片高度
     */
    private String img_height;

    /**
     * getContent_img_name
     * 
     * @Description(描述): 图片路径
     * @return
     */
    public String getContent_img_name() {
        return content_img_name;
    }

    /**
     * setContent_img_name
     * 
     * @Description(描述): 图片路径
     * @param content_img_name
     */
    public void setContent_img_name(String content_img_name) {
        this.content_img_name = content_img_name;
    }

    /**
     * getImg_height
     * 
     * @Description(描述): 获取图片高度
     * @return
     */
    public String getImg_height() {
        return img_height;
    }

    /**
     * setImg_height
     * 
     * @Description(描述): 设置图片高度
     * @param img_height
     */
    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }
}
