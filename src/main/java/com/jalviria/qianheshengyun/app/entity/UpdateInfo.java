/*
 * Stores app-update details along with a record of how the user answered the update prompt, and is
 * Serializable. copyDate takes version, content, URL and upgrade choice from a freshly checked
 * instance, and clearUpdate blanks those four plus timeRecoard after the check. resetUserOperation
 * and setUserOper manage the count and time of the user's postponements. The two groups are reset
 * separately, so clearUpdate keeps the count and resetUserOperation keeps the update data.
 */
package com.jalviria.qianheshengyun.app.entity;

import app.update.UpdateDateUtils;

import java.io.Serializable;

/**
 * @类: UpdateInfo
 * @描述: 更新到本地的数据，当初始化结束后，需要clearUpdate清空，否者下次进入判断更新时将还是原地址
 * 
 */
public class UpdateInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Most text fields start as empty strings, so their getters return "" until set, but plugUrl
	 * has no initializer and starts as null.
	 */
	private String appUrl = ""; 
	private String upgradeSelect = "";//0：强制更新 1：检测到新版本   2:测试包更新
	private String appVersion = "";
	private String upgradeContent = "";
	private String timeRecoard = "";
	private String timeUserOper = "";
	private boolean updataNextTime;
	private int userOperCount;
	private String plugUrl;
	
	
	public String getTimeRecoard() {
		return timeRecoard;
	}
	public void setTimeRecoard(String timeRecoard) {
		this.timeRecoard = timeRecoard;
	}
	
	public String getTimeUserOper() {
		return timeUserOper;
	}
	public void setTimeUserOper(String timeUserOper) {
		this.timeUserOper = timeUserOper;
	}
	public boolean isUpdataNextTime() {
		return updataNextTime;
	}
	public void setUpdataNextTime(boolean updataNextTime) {
		this.updataNextTime = updataNextTime;
	}
	public int getUserOperCount() {
		return userOperCount;
	}
	public void setUserOperCount(int userOperCount) {
		this.userOperCount = userOperCount;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public String getUpgradeSelect() {
		return upgradeSelect;
	}
	public void setUpgradeSelect(String upgradeSelect) {
		this.upgradeSelect = upgradeSelect;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getUpgradeContent() {
		return upgradeContent;
	}
	public void setUpgradeContent(String upgradeContent) {
		this.upgradeContent = upgradeContent;
	}
	
	public String getPlugUrl() {
		return plugUrl;
	}
	public void setPlugUrl(String plugUrl) {
		this.plugUrl = plugUrl;
	}
	@Override
	public String toString() {
		return "UpdateInfo [appUrl=" + appUrl + ", upgradeSelect="
				+ upgradeSelect + ", appVersion=" + appVersion
				+ ", upgradeContent="+ upgradeContent + ", timeRecoard=" + timeRecoard
				+ ", timeUserOper=" + timeUserOper + ", updataNextTime="+ updataNextTime 
				+ ", userOperCount=" + userOperCount+"]";
	}
	
	/**
	 * 重置用户点击操作，用于手动检测时，重置用户的操作次数
	 */
	public void resetUserOperation(){
		this.setUserOperCount(0);
		this.setTimeUserOper("");
	}
	
	/**
	 * 用户点击下次再说 ,  用于用户点击下次再说之后 ，对用户操作信息数据的设置
	 */
	public void setUserOper(){
		// Adds one to the count and stamps the time with the string that UpdateDateUtils.today()
		// returns, so a count of 2 becomes 3.
		this.setUserOperCount(this.userOperCount + 1);
		this.setTimeUserOper(UpdateDateUtils.today());
	}
	
	/**
	 * 检测更新结束后，请清空数据  ，用于更新信息的清空
	 */
	public void clearUpdate(){
		// Leaves updataNextTime, userOperCount, timeUserOper and plugUrl untouched.
		this.setAppUrl("");
		this.setAppVersion("");
		this.setTimeRecoard("");
		this.setUpgradeContent("");
		this.setUpgradeSelect("");
	}
	
	/**
	 * 用于检测完更新设置更新信息
	 */
	public void copyDate(UpdateInfo updateInfo){
		// Copies only four fields, so timeRecoard, plugUrl and the user-operation fields keep
		// their values, and a null argument throws NullPointerException.
		setAppVersion(updateInfo.getAppVersion());
		setUpgradeContent(updateInfo.getUpgradeContent());
		setAppUrl(updateInfo.getAppUrl());
		setUpgradeSelect(updateInfo.getUpgradeSelect());
	}
	
}
