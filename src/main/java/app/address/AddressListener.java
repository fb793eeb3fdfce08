package app.address;

import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.List;

/**
 * 收货地址变化监听器.
 * 
 * 通过该监听器返回收货地址操作的状态,确保使用AddressCache接口的数据.
 */

public interface AddressListener {
	/**操作成功*/
	static final int STATUS_SUCCESS = 0;
	/**网络访问异常*/
	static final int STATUS_NETWORK_ERROR = 1;
	/**操作失败*/
	static final int STATUS_FAILURE = 2;
	
	/**
	 * 收货地址接口返回状态.
	 * 
	 * @param status
	 *            返回状态
	 * @param consignees
	 *            收货地址
	 */
	void onAddressResult(int status, String reason, List<Consignee> consignees);
}
