/*
 * Holds the app's single in-memory list of consignee addresses and a set of AddressListener
 * observers, and sends add, delete, update, fetch and staff-fetch requests to the server. Each
 * request method first checks connectivity and, when offline, notifies listeners with
 * STATUS_NETWORK_ERROR before returning. Otherwise it hands a per-operation HttpCallback to
 * HttpHelper, and that callback later calls notifyListeners with the outcome. The add, fetch and
 * staff-fetch callbacks rewrite the shared consignees list in place. Listeners hear about every
 * operation, so each must cope with results from calls it did not start.
 */
package app.address;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.ConsigneeInsideResult;
import com.jalviria.qianheshengyun.app.entity.ConsigneeRequestEntity;
import com.jalviria.qianheshengyun.app.entity.ConsigneeResponseEntity;
import com.jalviria.qianheshengyun.app.entity.GoodsAddress;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.DeleteAddressRequestEntity;
import app.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址服务.
 * 
 * 实现收货地址的增删改查的API调用及数据状态变化的通知.
 */

public class AddressCache {
	/**
	 * Package-visible so the callbacks in this package can clear and refill it. The same list
	 * object is kept for the cache's lifetime and is what listeners and getConsignees receive.
	 */
	List<Consignee> consignees = null;
	private static AddressCache instance;

	private List<AddressListener> listeners = null;

	private AddressCache() {
		listeners = new ArrayList<AddressListener>();
		consignees = new ArrayList<Consignee>();
	}

	/**
	 * Creates the shared instance on first use; synchronized so two concurrent first calls cannot
	 * build two caches.
	 */
	public synchronized static AddressCache getInstance() {
		if (instance == null) {
			instance = new AddressCache();
		}
		return instance;
	}

	/**
	 * Duplicates are skipped by an equals check, so registering the same listener twice still
	 * gives one callback per notification.
	 */
	public void addListener(AddressListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(AddressListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Status, server message and list are passed through unchanged. Network-error paths pass null
	 * for both reason and list, so listeners must null-check consignees.
	 */
	final void notifyListeners(int status, String reason, List<Consignee> consignees) {
		if (!listeners.isEmpty()) {
			// 遍历副本, 监听器可能在回调中移除自身
			for (AddressListener listener : new ArrayList<AddressListener>(listeners)) {
				if (null != listener) {
					listener.onAddressResult(status, reason, consignees);
				}
			}
		}
	}

	/**
	 * 清空AddressCache内存单例.
	 */
	public static void reset() {
		if (instance != null) {
			// The instance is dropped only when more than one listener is registered. With zero or
			// one listener, the existing cache, its list and its listeners stay in place.
			if (instance.listeners.size() > 1) { //有多个对象监听
				instance = null;
			}
		}
	}
	
	/**
	 * 同步历史地址至服务端.
	 * 
	 * 以preference中的address地址为依据,向服务端同步该地址.
	 * 
	 * @param context 上下文
	 */
	public void syncDefaultAddress(Context context) {
		if (null == context) {
			throw new IllegalArgumentException("initConsigeeCache method context cannot is null");
		}
		
		//历史地址
		GoodsAddress address = PrefsStore.readAddress(context);
		// Nothing is sent when no stored address exists or its name is null or empty.
		if (null == address || null == address.getName() || address.getName().isEmpty()) {
			return;
		}
		
		ConsigneeRequestEntity requestEntity = new ConsigneeRequestEntity();
		requestEntity.setAddress(address.getAddressDetail());
		requestEntity.setPhone(address.getNum());
		requestEntity.setName(address.getName());
		StringBuilder provinceBuilder = new StringBuilder();
		// Province, city and district are joined with no separator, so pieces A, B and C give
		// "ABC". A null piece is appended as the text "null".
		provinceBuilder.append(address.getPro()).append(address.getCity())
				.append(address.getDistrict());
		requestEntity.setProvince(provinceBuilder.toString());
		requestEntity.setAreaCode(address.getDistrictID());

		// Listener用完后移除
		AddressCache.getInstance().addListener(new ClearLocalAddressListener(this, context));
		// Goes through getInstance rather than this; the two differ if reset has replaced the
		// singleton since this object was obtained.
		AddressCache.getInstance().addAddress(context, requestEntity);
	}

	/**
	 * 添加收货地址.
	 * 
	 * @param context 上下文
	 * @param param 收货人信息
	 */
	public void addAddress(Context context, ConsigneeRequestEntity param) {
		// When offline, listeners are notified at once and no callback is created.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.notifyListeners(AddressListener.STATUS_NETWORK_ERROR, null, null);
			return;
		}

		// 独立接口参数
		HttpHelper httpHelper = new HttpHelper(context);
		// The same service name string appears in the parameters and in the URL; change both
		// together.
		final RequestParams serviceParam = RequestHelper.buildRequestParams(context, param,
				"com_cmall_newscenter_beauty_api_AddAddress");
		final String url = ApiEndpoints.BASE_URL + "com_cmall_newscenter_beauty_api_AddAddress";
		httpHelper.request(url, serviceParam, ConsigneeResponseEntity.class,
				new AddAddressCallback(this));
	}

	/**
	 * 删除收货地址
	 * 
	 * @param context 上下文
	 * @param consignee 收货人信息
	 */
	public void deleteAddress(final Context context, final Consignee consignee) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.notifyListeners(AddressListener.STATUS_NETWORK_ERROR, null, null);
			return;
		}
		
		DeleteAddressRequestEntity param = new DeleteAddressRequestEntity();
		// Only the consignee's id is sent. A null consignee throws NullPointerException here.
		param.setAddress(consignee.getId());
		
		// 独立接口参数
		final RequestParams serviceParam = RequestHelper.buildRequestParams(context, param,
				"com_cmall_newscenter_beauty_api_AddressDeleteApi");
		final HttpHelper httpHelper = new HttpHelper(context);
		final String url = ApiEndpoints.BASE_URL + "com_cmall_newscenter_beauty_api_AddressDeleteApi";
		httpHelper.request(url, serviceParam, ConsigneeResponseEntity.class,
				new DeleteAddressCallback(this));
	}

	/**
	 * 更新收货地址.
	 * 
	 * @param context 上下文
	 * @param consignee 收货人信息
	 */
	public void updateAddress(final Context context, final Consignee consignee) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.notifyListeners(AddressListener.STATUS_NETWORK_ERROR, null, null);
			return;
		}

		// 独立接口参数
		final RequestParams serviceParam = RequestHelper.buildRequestParams(context, consignee,
				"com_cmall_newscenter_beauty_api_AddressUpdateApi");
		final HttpHelper httpHelper = new HttpHelper(context);
		final String url = ApiEndpoints.BASE_URL + "com_cmall_newscenter_beauty_api_AddressUpdateApi";
		httpHelper.request(url, serviceParam, ConsigneeResponseEntity.class,
				new UpdateAddressCallback(this));
	}

	/**
	 * 查询收货地址.
	 * 
	 * 从服务器端查询收货地址.
	 */
	public void fetchAddresses(Context context) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.notifyListeners(AddressListener.STATUS_NETWORK_ERROR, null, null);
			return;
		}

		// 独立接口参数
		final RequestParams serviceParam = RequestHelper.buildRequestParams(context, null,
				"com_cmall_newscenter_beauty_api_GetAddress");
		final HttpHelper httpHelper = new HttpHelper(context);
		final String url = ApiEndpoints.BASE_URL + "com_cmall_newscenter_beauty_api_GetAddress";
		httpHelper.request(url, serviceParam, ConsigneeResponseEntity.class,
				new GetAddressCallback(this));
	}

	/**
	 * 查询员工内购收货地址.
	 * 
	 * @param context 上下文
	 */
	public void fetchStaffAddresses(Context context) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.notifyListeners(AddressListener.STATUS_NETWORK_ERROR, null, null);
			return;
		}

		// 独立接口参数
		final RequestParams serviceParam = RequestHelper.buildRequestParams(context, null,
				"com_cmall_familyhas_api_ApiNcStaffAddress");
		final HttpHelper httpHelper = new HttpHelper(context);
		final String url = ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiNcStaffAddress";
		// Unlike the other calls, this one expects ConsigneeInsideResult. Its addresses replace
		// the same consignees list that normal fetches fill.
		httpHelper.request(url, serviceParam, ConsigneeInsideResult.class,
				new StaffAddressCallback(this));
	}

	/**
	 * 查询内购或普通用户收货地址.
	 */
	public List<Consignee> getConsignees() {
		// Returns the live list, not a copy; later adds and fetches clear and refill this same
		// object.
		return consignees;
	}
}
