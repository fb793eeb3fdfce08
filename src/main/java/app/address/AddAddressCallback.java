/*
 * Receives the outcome of the add-address request that AddressCache.addAddress sends, and reports
 * it to the cache's listeners. A transport failure becomes STATUS_NETWORK_ERROR with no list. The
 * parsed response is read in onRetry, where result code 1 replaces the cache's shared consignee
 * list with the server's list. onStart, onSuccess and onFinish do nothing.
 */
package app.address;

import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.ConsigneeResponseEntity;
import app.http.HttpCallback;
import app.http.HttpContext;

import java.util.List;

class AddAddressCallback extends HttpCallback {

	final AddressCache owner;
	
	AddAddressCallback(AddressCache address) {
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
		int status = AddressListener.STATUS_FAILURE;
		
		// Clearing comes before the null check, so a success that carries no address list leaves
		// the cache empty rather than stale; a null entity gives STATUS_FAILURE with a null
		// message.
		if (null != entity && entity.getResultCode() == 1) {
			owner.consignees.clear();
			final List<Consignee> consignees = entity.getAdress();

			if (consignees != null) {
				owner.consignees.addAll(consignees);
			}
			status = AddressListener.STATUS_SUCCESS;
		}

		owner.notifyListeners(status, null != entity ? entity.getResultMessage() : null, owner.consignees);
	}

	@Override
	public void onFinish(String url, HttpContext context) {
	}
}
