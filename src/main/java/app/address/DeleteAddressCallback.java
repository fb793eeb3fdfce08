/*
 * Turns the outcome of AddressCache.deleteAddress into a listener notification. A transport
 * failure gives STATUS_NETWORK_ERROR with no list. A parsed response in onRetry gives
 * STATUS_SUCCESS for result code 1 and STATUS_FAILURE otherwise.
 */
package app.address;

import com.jalviria.qianheshengyun.app.entity.ConsigneeResponseEntity;
import app.http.HttpCallback;
import app.http.HttpContext;

class DeleteAddressCallback extends HttpCallback {

	final AddressCache owner;
	DeleteAddressCallback(AddressCache address) {
		this.owner = address;
	}
	
	@Override
	public void onStart(String url) {
	}

	@Override
	public void onSuccess(String url, HttpContext context) {
	}

	@Override
	public void onFailure(String url, HttpContext context) {
		owner.notifyListeners(AddressListener.STATUS_NETWORK_ERROR, null, null);
	}

	@Override
	public void onRetry(String url, HttpContext context) {
		final ConsigneeResponseEntity entity = (ConsigneeResponseEntity) context.getResult();
		// The cached list is passed unchanged: a successful delete does not remove the entry
		// locally, so listeners still see it until the next fetch.
		owner.notifyListeners(entity != null && entity.getResultCode() == 1 ? 
				AddressListener.STATUS_SUCCESS : AddressListener.STATUS_FAILURE, 
				entity != null ? entity.getResultMessage() : null, owner.consignees);
	}

	@Override
	public void onFinish(String url, HttpContext context) {
	}
}
