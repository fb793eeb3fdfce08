/*
 * Handles the reply to AddressCache.fetchAddresses. A transport failure reports
 * STATUS_NETWORK_ERROR with no list. The parsed response, read in onRetry, either refreshes the
 * shared consignee list and reports success, or reports failure with the old list.
 */
package app.address;

import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.ConsigneeResponseEntity;
import app.http.HttpCallback;
import app.http.HttpContext;

import java.util.List;

class GetAddressCallback extends HttpCallback {

	final AddressCache owner;
	GetAddressCallback(AddressCache address) {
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
		ConsigneeResponseEntity entity = (ConsigneeResponseEntity) context.getResult();
		
		// Only result code 1 replaces the cached list. Clearing before the null check leaves the
		// list empty when the server sends no addresses.
		if (null != entity && entity.getResultCode() == 1) {
			owner.consignees.clear();
			final List<Consignee> consignees = entity.getAdress();

			if (consignees != null) {
				owner.consignees.addAll(consignees);
			}

			owner.notifyListeners(AddressListener.STATUS_SUCCESS, entity.getResultMessage(), owner.consignees);
			return;
		}
		
		// On failure the server message is dropped and listeners get the previous list intact; for
		// example, result code 0 keeps whatever the last successful load stored.
		owner.notifyListeners(AddressListener.STATUS_FAILURE, null, owner.consignees);
	}

	@Override
	public void onFinish(String url, HttpContext context) {
	}
}
