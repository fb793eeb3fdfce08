package com.dalsaza.libs.core.plugin;

/**
 * 插件常量
 */
public class PluginConstants {

	/**
	 * Scheme of plugin page URIs, e.g. "qianhe://page?id=1"; the manifest's VIEW filter takes it.
	 */
	public static final String SCHEME = "qianhe";
}
