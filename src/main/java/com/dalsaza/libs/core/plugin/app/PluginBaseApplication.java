/*
 * Host application that keeps plugin-scheme intents inside its own package; the intent passed in
 * is changed in place and returned.
 */
package com.dalsaza.libs.core.plugin.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalsaza.libs.core.plugin.PluginConstants;

/**
 * 插件宿主Application
 */
public class PluginBaseApplication extends Application {

	/**
	 * Wrap and return plugin intent if it target to plugins: an intent without a component whose
	 * URI has the plugin scheme is kept inside this application; other intents are returned as
	 * they are.
	 */
	public Intent toPluginIntent(Intent intent) {
		Uri uri = intent.getData();
		if (intent.getComponent() == null && uri != null
				&& PluginConstants.SCHEME.equals(uri.getScheme())) {
			// setPackage limits resolution to this app's components. Explicit intents, intents
			// with null data and intents with other schemes skip this step.
			intent.setPackage(getPackageName());
		}
		return intent;
	}
}
