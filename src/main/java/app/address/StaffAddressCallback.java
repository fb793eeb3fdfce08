/*
 * Handles the reply to AddressCache.fetchStaffAddresses. A transport failure reports
 * STATUS_NETWORK_ERROR. A parsed ConsigneeInsideResult with result code 1 replaces the cache's
 * shared consignee list with the staff address list. Every parsed or null reply ends in one
 * notification carrying the current list.
 */
package app.address;

import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.ConsigneeInsideResult;
import app.http.HttpCallback;
import app.http.HttpContext;

import java.util.List;

class StaffAddressCallback extends HttpCallback {

	final AddressCache owner;
	StaffAddressCallback(AddressCache address) {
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
		// The cast relies on fetchStaffAddresses having requested ConsigneeInsideResult as the
		// result type.
		ConsigneeInsideResult consigneeInsideResult = (ConsigneeInsideResult) context
				.getResult();
		int status = AddressListener.STATUS_FAILURE;
		if (null != consigneeInsideResult && consigneeInsideResult.getResultCode() == 1) {
			// Staff addresses overwrite the same list that normal fetches fill, so getConsignees
			// returns staff entries after this call.
			owner.consignees.clear();
			final List<Consignee> consignees = consigneeInsideResult
					.getApiFamilyConsigneeAddressSelectListResult();

			if (consignees != null) {
				owner.consignees.addAll(consignees);
			}
			status = AddressListener.STATUS_SUCCESS;
		}
		
		// A null result gives STATUS_FAILURE with a null message and the untouched list.
		owner.notifyListeners(status, null != consigneeInsideResult ? consigneeInsideResult.getResultMessage() : null,
				owner.consignees);
	}

	@Override
	public void onFinish(String url, HttpContext context) {
	}
}
