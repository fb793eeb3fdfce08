/*
 * Turns payment SDK messages into user feedback for PayListActivity. Every message first closes
 * the loading dialog. what 1 shows success and, depending on the activity's from value, sends a
 * local "com.action.orderoption" broadcast and closes the screen. Values 2 to 7 each show one
 * toast, and other values do nothing more.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import app.utils.Logger;

import com.jalviria.qianheshengyun.app.R;

import routing.IntentBus;

class PayResultHandler extends Handler {

	final PayListActivity activity;

	PayResultHandler(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.closeDialog();
		switch (msg.what) {
		case 1:// 支付成功
			activity.showToast(activity.getResources().getString(R.string.order_pay_success));
			// "1" also pops a route through IntentBus before finishing; "2" only finishes; any
			// other value logs a message and keeps the screen open.
			if ("1".equals(activity.from)) {
				Intent sendIntent = new Intent("com.action.orderoption");
				sendIntent.putExtra("option", activity.getResources().getString(R.string.pay_success));
				LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity);
				// LocalBroadcastManager delivers only to receivers registered in this app process.
				mLocalBroadcastManager.sendBroadcast(sendIntent);// 发送本地广播
				//出栈

				IntentBus.getInstance().finishActivity();
				activity.finish();
			} else if ("2".equals(activity.from)) {
				Intent sendIntent = new Intent("com.action.orderoption");
				sendIntent.putExtra("option", activity.getResources().getString(R.string.pay_success));
				LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity);
				mLocalBroadcastManager.sendBroadcast(sendIntent);// 发送本地广播
				
				activity.finish();
			} else {
				Logger.logInfo(PayListActivity.TAG, "from参数有问题");
			}

			break;
		case 2:
			activity.showToast(activity.getResources().getString(R.string.order_cancel));
			break;
		case 3:
			activity.showToast(activity.getResources().getString(R.string.order_pay_failure));
			break;
		case 4:
			activity.showToast(activity.getResources().getString(R.string.net_error));
			break;
		case 5:
			activity.showToast(activity.getResources().getString(R.string.alipay_no_stir_up));
			break;
		case 6:
			activity.showToast(activity.getResources().getString(R.string.weichat_version_old));
			break;
		case 7:
			activity.showToast(activity.getResources().getString(R.string.weicaht_on_install));
			break;
		// Unknown codes only close the dialog.
		default:
			break;
		}
	}

}
