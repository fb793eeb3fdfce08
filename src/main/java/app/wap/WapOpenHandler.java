/*
 * Handles one kind of event: a PayRefundTask whose module is WAP_MANAGER and whose action is
 * openWap gets its order's intent pointed at AdWebViewActivity, then routed through IntentBus.
 */
package app.wap;

import event.EventHandler;
import event.Event;

import pay.PayRefundTask;

import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;

import routing.IntentBus;

public class WapOpenHandler extends EventHandler {

	@Override
	public void onEvent(Event event) {
		if(event instanceof PayRefundTask){
			PayRefundTask task = (PayRefundTask)event;
			if("WAP_MANAGER".equals(event.getModule()) 
					&& "openWap".equals(event.getAction())){
				openAdWebView(task);
			}
		}
	}
	
	private void openAdWebView(PayRefundTask task){
		// Sets the target class on the order's own intent, so the route that follows starts that
		// activity.
		task.getOrder().getIntent().setClass(task.getContext(), AdWebViewActivity.class);
		IntentBus.getInstance().startRoute(task.getContext(), task.getOrder());
	}

}
