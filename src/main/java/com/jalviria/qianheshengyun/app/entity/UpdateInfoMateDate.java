/*
 * Defines string constants, implicitly public static final, whose values match UpdateInfo field
 * names. The exceptions are UPDATE_INFO, which matches none, and USER_OPER_COUNT, whose value
 * starts with a capital letter.
 */
package com.jalviria.qianheshengyun.app.entity;

public interface UpdateInfoMateDate {

	public static final String APP_URL = "appUrl";
	public static final String APP_VERSION = "appVersion";
	public static final String TIME_RECOARD = "timeRecoard";
	public static final String TIME_USEROPER = "timeUserOper";
	public static final String UPDATE_NEXT_TIME = "updataNextTime";
	public static final String USER_OPER_COUNT = "UserOperCount";
	public static final String UPDATE_INFO = "updateInfo";
	public static final String UPGRADE_CONTENT = "upgradeContent";
	public static final String UPGRADE_SELECT = "upgradeSelect";
}
