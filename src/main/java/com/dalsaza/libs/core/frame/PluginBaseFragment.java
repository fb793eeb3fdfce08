/*
 * Base for fragments loaded from plugins. It routes pushes the same way as BaseFrameFragment,
 * reads query parameters from the hosting activity's intent URI, and opens plugin-scheme URIs
 * while carrying over the host intent's _site and _site_file extras.
 */
package com.dalsaza.libs.core.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaza.libs.core.plugin.PluginConstants;
import com.dalsaza.libs.core.plugin.PluginLoader;
import com.dalsaza.libs.core.plugin.model.SiteSpec;

import java.util.Iterator;
import java.util.Set;

import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 插件入口类
 */
public abstract class PluginBaseFragment extends BaseFrameFragment {

	/**
	 * Same meaning as BaseFrameFragment's no-result request code, held separately because that
	 * field is private.
	 */
	private static int NO_BACK_DATA2 = -1;

	public PluginLoader getPluginLoader(Class<?> cls) {
		return PluginLoader.forClass(cls);
	}

	@Override
	public void push(Intent intent, int requestCode, boolean forResult) {
		// Same routing as BaseFrameFragment.push: forResult starts from the fragment, otherwise
		// from the attached activity, with -1 meaning no result is awaited.
		Class<? extends Activity> activityClass = BaseFrameActivity.class;
		RoutedIntent connection = new RoutedIntent(activityClass.getName(),
				intent, null);
		if (forResult) {
			if (requestCode == NO_BACK_DATA2) {
				IntentBus.getInstance().startFragmentRoute(this, connection);
			} else {
				IntentBus.getInstance().startFragmentRouteForResult(this, connection,
						requestCode);
			}
		} else if (getActivity() != null) {
			if (requestCode == NO_BACK_DATA2) {
				IntentBus.getInstance().startRoute((Context) this.getActivity(), connection);
			} else {
				IntentBus.getInstance().startRouteForResult(this.getActivity(),
						connection, requestCode);
			}
		}
	}

	public String getQueryParam(String key) {
		// Returns null when the fragment is detached, the activity has no intent, or key is empty;
		// otherwise the intent must carry a data URI.
		if (getActivity() != null && getActivity().getIntent() != null) {
			return TextUtils.isEmpty(key) ? null : (String) getActivity()
					.getIntent().getData().getQueryParameter(key);
		}
		return null;
	}

	/**
	 * 
	 * @param scheme
	 *            "//"后面的部分 不包含"//"
	 * @param para
	 *            请求参数
	 */
	public void openSchemeForResult(String scheme, Bundle para, int requestCode) {
		// Example: scheme "shop/list" and a bundle {id="3", tag=""} give the query "?id=3",
		// because entries with an empty or null key or string value are dropped; pair order
		// follows the bundle's key set.
		StringBuffer param = new StringBuffer();
		if (para != null) {
			Set<String> set = para.keySet();
			Iterator<String> itr = set.iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				String value = para.getString(key);
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
					if (TextUtils.isEmpty(param)) {
						param.append("?");
					} else {
						param.append("&");
					}
					param.append(key).append("=").append(value);
				}
			}
		}
		// The URI is the plugin scheme, then "://", the given path and the built query.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConstants.SCHEME+"://"
				+ scheme + param));
        // Copies the host intent's _site and _site_file extras onto the new intent; these calls
        // require an attached activity.
        intent.putExtra("_site", getActivity().getIntent().hasExtra("_site") ? (SiteSpec) getActivity().getIntent()
                .getParcelableExtra("_site") : null);
        intent.putExtra("_site_file", getActivity().getIntent().getStringExtra("_site_file"));
		// Goes through the overridden startActivityForResult, so the intent is plugin-wrapped
		// first.
		startActivityForResult(intent, requestCode);
	}

}
