package app.kefu;

import com.easemob.EMCallBack;

/**
 * Callback whose outcomes are all ignored; no method has any effect.
 */
class HxNoOpLoginCallback implements EMCallBack {
  final KefuEventHandler h;

  HxNoOpLoginCallback(KefuEventHandler h) {  this.h = h;  }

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
