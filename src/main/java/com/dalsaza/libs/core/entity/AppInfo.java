/*
 * Serializable value holder for one installed application: its display name, package name, whether
 * it is a system app, and a code size figure. It has only getters, setters and a text form.
 */
package com.dalsaza.libs.core.entity;

import java.io.Serializable;

/**
 * 应用程序信息的业务bean
 * 
 */
public class AppInfo implements Serializable {

	private static final long serialVersionUID = 1695402319104927349L;

	private String appName;//应用程序名称

	private String packageName;//应用程序包名

	private boolean systemApp; //是否系统程序

	private long codesize;

	public long getCodesize() {
		return codesize;
	}

	public void setCodesize(long codesize) {
		this.codesize = codesize;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isSystemApp() {
		return systemApp;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	@Override
	public String toString() {
		// Prints the systemApp flag under the label isSystemApp.
		return "AppInfo [appName=" + appName + ", packageName=" + packageName
				+ ", isSystemApp=" + systemApp + ", codesize=" + codesize + "]";
	}

}
