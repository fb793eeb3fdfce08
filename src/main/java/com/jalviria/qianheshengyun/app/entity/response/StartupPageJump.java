package com.jalviria.qianheshengyun.app.entity.response;

/**
 * @description : 启动通过接口,跳到广告页
 */
public class StartupPageJump {
	/**
	 * The on/off flags use the text "1" to enable.
	 */
	public String ynCountdown;  //是否启用倒计时  1:启用
	/**
	 * The number fields are strings. For example, residenceTime "3" means three seconds and must
	 * be parsed first.
	 */
	public String residenceTime;//String 否 停留时间  单位:秒
	public String ynJumpButton;		//String 否 是否启用跳过按钮  1 :启用
	public String buttonText;		//String 否 按钮文字
	public String buttonTextSize;	//String 否 文字大小  单位:sp
	public String buttonColor;		//String 否 字体颜色
	public String buttonPic;		//String 否 按钮图片
	public String buttonBackground;	//String 否 按钮背景色
	public String picUrl;//String 否 图片路径
	/**
	 * @description : 点击跳转时数据
	 */
	public String showmoreLinktype;	//String 否 跳转类型
	public String showmoreLinkvalue;//String 否 跳转值
	public String picType;			// 1 图片 2 视频
	public String buttonType;       // 0 文字 1 图片
}
