// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng social share SDK, not
// available): the screen WeChat returns to after a share. Without WeChat there is no result to
// handle, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes in onCreate without reading its intent.
 */
public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
