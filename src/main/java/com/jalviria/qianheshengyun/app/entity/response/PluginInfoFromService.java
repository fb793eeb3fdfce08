/*
 * Plugin descriptor holding a download URL, a name, a version code and a master switch string,
 * plus a map from plugin class name to interface domain, all with plain accessors.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.util.HashMap;

public class PluginInfoFromService {
	
	private String pluginurl;//插件的下载路径
	private String pluginname;//插件的名称
	private String pluginVersionCode;//插件版本号
	private String switchs;//插件使用总开关
	public String getPluginurl() {
		return pluginurl;
	}
	public void setPluginurl(String pluginurl) {
		this.pluginurl = pluginurl;
	}
	public String getPluginname() {
		return pluginname;
	}
	public void setPluginname(String pluginname) {
		this.pluginname = pluginname;
	}
	public String getPluginVersionCode() {
		return pluginVersionCode;
	}
	public void setPluginVersionCode(String pluginVersionCode) {
		this.pluginVersionCode = pluginVersionCode;
	}
	public String getSwitchs() {
		return switchs;
	}
	public void setSwitchs(String switchs) {
		this.switchs = switchs;
	}
	/**
	 * Returns the stored HashMap itself, not a copy, so changes made through it reach this object;
	 * it is null until setPluginMaps is called.
	 */
	public HashMap<String, String> getPluginMaps() {
		return pluginMaps;
	}
	public void setPluginMaps(HashMap<String, String> pluginMaps) {
		this.pluginMaps = pluginMaps;
	}
	/**
	 * 接口信息集合  key值为插件全类名  value值为接口域名
	 */
	private HashMap<String, String> pluginMaps;
	
}
