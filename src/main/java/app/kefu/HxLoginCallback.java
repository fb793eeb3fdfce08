/*
 * Receives the result of a chat SDK login that KefuEventHandler.enterChatOrLogin starts with the
 * stored account. On success it starts the event's routed intent, which already targets
 * ChatActivity. Progress and errors are only logged, so a failed login opens no page.
 */
package app.kefu;

import com.easemob.EMCallBack;

import app.utils.Logger;
import pay.PayOrderInfo;
import routing.IntentBus;
import routing.RoutedIntent;

class HxLoginCallback implements EMCallBack {
	final KefuEventHandler handler;
	private final PayOrderInfo eventData;
	
	HxLoginCallback(KefuEventHandler handler,final PayOrderInfo eventData) { 
		this.handler = handler;  
		this.eventData = eventData;
	}
	
	@Override
	public void onSuccess() {
		Logger.logDebug("hxlog", "环信 onSuccess()");
		RoutedIntent intent = eventData.getOrder();
		IntentBus.getInstance().startRoute(eventData.getContext(), intent);
	}
	
	@Override
	public void onProgress(int progress, String status) {
		Logger.logDebug("hxlog", "环信 onProgress()");
	}
	
	@Override
	public void onError(int code, String message) {
		Logger.logDebug("hxlog", "环信 onError()");
	}
};
