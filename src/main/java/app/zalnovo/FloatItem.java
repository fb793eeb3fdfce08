/*
 * Plain holder for one app's display name and package name; both fields start as null and are set
 * through the setters.
 */
package app.zalnovo;

/**
 * app列表数据结构
 * 
 */
public class FloatItem {
	/**
	 * App名字
	 */
	private String appName;
	/**
	 * app包名
	 */
	private String packageName;
	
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
}
