// Stand-in for com.easemob.easeui.ui.EaseBaseActivity (EaseUI, not available): the base
// activity of chat screens, a support FragmentActivity.
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
