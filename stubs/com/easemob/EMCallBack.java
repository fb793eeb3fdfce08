// Stand-in for com.easemob.EMCallBack (Easemob IM SDK, not available): result callback of the
// in-memory chat stand-in's calls.
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onProgress(int progress, String status);

	void onError(int code, String message);
}
