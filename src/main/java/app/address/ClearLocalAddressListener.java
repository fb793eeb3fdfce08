/*
 * One-shot listener that syncDefaultAddress registers before uploading the stored address. On its
 * first notification it unregisters itself and, only on success, wipes the "Address"
 * shared-preferences file.
 */
package app.address;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.List;

class ClearLocalAddressListener implements AddressListener {
	final AddressCache owner;
	private final Context context;

	ClearLocalAddressListener(AddressCache address, Context context) {
		this.owner = address;
		this.context = context;
	}
	
	@Override
	public void onAddressResult(int status, String reason, List<Consignee> consignees) {
		// Removing itself before the status check makes it fire once, even when the first result
		// is a failure or a network error.
		AddressCache.getInstance().removeListener(this);
		if (STATUS_SUCCESS == status) {
			// 提交成功,清空preference中的保存地址
			SharedPreferences address = context.getSharedPreferences("Address", 0);
			address.edit().clear().commit();
		}
	}
}
