/*
 * Gives callers an EMCallBack whose success, progress and error handlers are empty; it holds the
 * KefuEventHandler it was built with.
 */
package app.kefu;

import com.easemob.EMCallBack;

/**
 * Callback whose outcomes are all ignored; no method has any effect.
 */
class HxNoOpLogoutCallback implements EMCallBack {
  final KefuEventHandler handler;

  HxNoOpLogoutCallback(KefuEventHandler handler) {  this.handler = handler;  }

  @Override
  public void onSuccess() {
    
  }

	@Override
	public void onProgress(int progress, String status) {
		
	}

	@Override
	public void onError(int code, String message) {
		
	}
};
