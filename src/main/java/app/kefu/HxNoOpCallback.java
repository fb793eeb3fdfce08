/*
 * Chat SDK callback whose success, progress and error methods all do nothing, for logins whose
 * result is not used.
 */
package app.kefu;

import com.easemob.EMCallBack;

class HxNoOpCallback implements EMCallBack {
  final KefuEventHandler handler;

  HxNoOpCallback(KefuEventHandler handler) {  this.handler = handler;  }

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
