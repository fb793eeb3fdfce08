/*
 * Shows an order's logistics, with the carrier name and tracking number in a list header and the
 * tracking steps as list rows. On creation it first draws whatever response entity the calling
 * screen put in the intent. Then, if the network is up, it sends a tracking request for the passed
 * order code; without network it shows an overlay instead. setDateInfomation fills the header and
 * the adapter. showNoNet and showNoLogtics share one overlay layout and differ only in icon and
 * text. onDestroy dismisses the progress dialog that sendRequest shows.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.LogisticsDetailAdapter;
import config.ApiConfig;
import http.ApiClient;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.LogisticaMsgEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.LogisticaMsgRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.LogisticaMsgResponseEntity;

import java.util.List;

public class LogisticsLookActivity extends SwipeBackActivity {

	private ListView listView;// 物流详情列表
	private LogisticsDetailAdapter logistDetailAdapter;// 物流列表适配器
	private RelativeLayout noNetLayout;
	private TextView noNetWarn;
	private ImageView tv_account_icon;
	
	// 页首
		private View headView;
		//页尾
		private View footView;
		private TextView logistic_compname;
		private TextView logistic_code;
	
	ProgressDialog dialog;
	
	public static final String ORDER_CODE="ordercode";
	public static final String ORDER_LOGISTTICENTITY="logtisentity";
	String ordercode;
	/**
	 * Response entity taken from the intent; showNoNet and showNoLogtics check its carrier name to
	 * decide whether the list stays visible under the overlay.
	 */
	LogisticaMsgResponseEntity logisticaMsgEntities;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_logistical);

		// The adapter and dialog are created before getIntentFromOther runs, because that call may
		// fill the adapter and show the dialog straight away.
		logistDetailAdapter = new LogisticsDetailAdapter(this);
		dialog = DialogUtil.createProgressDialog("正在查询...", this, false);
		// initView must come first because it inflates headView and footView, which stay null
		// until then and are attached to the list below.
		initView();
		setHeadTiltil(R.id.logisticslook_head, 0, "查看物流", this);
		// Header and footer are added before setAdapter, because ListView on older platform
		// versions rejects a header added after an adapter is set.
		listView.addHeaderView(headView);
		listView.addFooterView(footView);
		listView.setAdapter(logistDetailAdapter);
		
		getIntentFromOther(getIntent());
		

	}

	/**
	* @Description: 获取其他界面传值  
	* @param intent
	*/
	private void getIntentFromOther(Intent intent) {
		
		if (intent != null) {
			ordercode=intent.getStringExtra(ORDER_CODE);
			logisticaMsgEntities = (LogisticaMsgResponseEntity) intent.getSerializableExtra(ORDER_LOGISTTICENTITY);
			// Passed-in data is drawn before the network check, so an earlier result is on screen
			// even when the request below cannot be sent.
			setDateInfomation(logisticaMsgEntities);
			
			if (NetworkUtil.isNetworkAvailable(LogisticsLookActivity.this)) {
				sendRequest(ordercode);
			} else {
				showNoNet(getResources().getString(R.string.connectCanot));
			}
			// The overlay's click handler is set whether or not the request was sent, including
			// when the overlay is still hidden.
			noNetLayout.setOnClickListener(new NoNetRetryClickListener(this));


		}
	}

	/**
	 * 
	 * @Description: 初始化view
	 */
	@SuppressLint("InflateParams")
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		noNetLayout = (RelativeLayout) findViewById(R.id.in_order_logictis_nonte);
		noNetWarn = (TextView)noNetLayout.findViewById(R.id.tv_nonet_text);
		tv_account_icon=(ImageView) noNetLayout.findViewById(R.id.tv_account_icon);
		
		listView = (ListView) findViewById(R.id.order_logist_list);
		
		headView = inflater.inflate(R.layout.logist_detail_headview, null);
		footView=inflater.inflate(R.layout.logist_detail_footview, null);
		
		logistic_compname=(TextView) headView.findViewById(R.id.logistic_compname);
		logistic_code=(TextView) headView.findViewById(R.id.logistic_code);
		
	}

	/**
	 * 
	 * @Description: 有数据时的界面显示
	 */
	final void showHaveNet() {
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
	}

	/**
	 * 
	 * @Description: 没有网络网络界面
	 * @param netdata
	 */
	private void showNoNet(String netdata) {
		// The list stays visible when passed-in data with a carrier name exists, so the overlay
		// sits on top of rows already shown instead of replacing them. With null data or an empty
		// name the list is hidden.
		if(logisticaMsgEntities==null||TextUtils.isEmpty(logisticaMsgEntities.getYc_delivergoods_user_name())){
			listView.setVisibility(View.GONE);
		}
		
		tv_account_icon.setBackgroundResource(R.drawable.ku);
		noNetLayout.setVisibility(View.VISIBLE);
		noNetWarn.setText(netdata);

	}
	/**
	* @Description: 没有物流信息显示
	* @param nologistic
	*/
	private void showNoLogtics(String nologistic){

		// Same rule as showNoNet; only the icon and the message differ, so one overlay layout
		// serves both cases.
		if(logisticaMsgEntities==null||TextUtils.isEmpty(logisticaMsgEntities.getYc_delivergoods_user_name())){
			listView.setVisibility(View.GONE);
		}
		noNetLayout.setVisibility(View.VISIBLE);
		tv_account_icon.setBackgroundResource(R.drawable.icon_consignee_empty);
		noNetWarn.setText(nologistic);
	}
	
	@Override
	public void onResume() {
		// onPageStart and onPageEnd use the same page id so the statistics calls can be paired.
		StatisticsUtil.onPageStart(this, "1021");
		super.onResume();
	}
	@Override
	public void onPause() {
		StatisticsUtil.onPageEnd(this, "1021");
		super.onPause();
	}
		
	/**
	*
	* @Description: 数据请求
	* @param mordercode
	*/
	final void sendRequest(String mordercode) {
		// The network is checked again because this method can be called on its own, not only from
		// getIntentFromOther. On failure it only shows a toast and leaves the overlay as it is.
		if (!NetworkUtil.isNetworkAvailable(LogisticsLookActivity.this)) {
			ToastUtil2.show(getApplicationContext(), getResources()
					.getString(R.string.net_exception));
		} else {
			dialog.show();
			LogisticsResponseHandler httpHandler = new LogisticsResponseHandler(this, this);
			LogisticaMsgRequestEntity logisticaMsgRequestEntity=new LogisticaMsgRequestEntity();
			logisticaMsgRequestEntity.setOrder_code(mordercode);
			// The API name appears both in the request parameters and at the end of the URL, so
			// both strings must change together. The body is the JSON of an entity holding only
			// the order code.
			RequestParams params = ApiClient.buildRequestParams("com_cmall_groupcenter_account_api_ApiHomeOrderTracking",JsonUtil.toJson(logisticaMsgRequestEntity),this);
			ApiClient.send(ApiConfig.baseUrl + "com_cmall_groupcenter_account_api_ApiHomeOrderTracking",
					params, httpHandler);
		}
	}
	
	/**
	* @Description: 显示物流公司、单号及物流明细
	* @param data
	*/
	final void setDateInfomation(LogisticaMsgResponseEntity data){
		LogUtil.getLogger().debug("订单物流 解析后: "+data);
		if (data != null) {
			// Only a result code of 1 counts as usable; any other code leaves the header and list
			// unchanged.
			if (data.getResultCode()==1) {
				List<LogisticaMsgEntity> list = data.getApiHomeOrderTrackingListResult();
				String company=data.getYc_delivergoods_user_name();
				String logiscode=data.getYc_express_num();
				// Both the express number and the carrier name must be present. If either is
				// empty, the no-logistics overlay is shown and the existing rows stay.
				if(!TextUtils.isEmpty(logiscode)&&!TextUtils.isEmpty(company)){
				logistic_compname.setText(company);
				logistic_code.setText(logiscode);
					if (list != null && list.size() > 0) {
						logistDetailAdapter.clear();
						for (int i = 0; i < list.size(); i++) {
							logistDetailAdapter.add(list.get(i));
	
						}
						
					} else {
						logistDetailAdapter.clear();
						LogisticaMsgEntity logisticaMsgEntity=new LogisticaMsgEntity("暂无物流信息");
						logistDetailAdapter.add(logisticaMsgEntity);
					}
				}else{
					showNoLogtics(" 暂无物流信息哦~");
				}
			}
		}
		// This runs even for null data or a failed result code; it simply redraws the adapter's
		// current contents.
		logistDetailAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing progress dialog from outliving the activity
		// window.
		DialogUtil.dismissDialog(dialog);
		super.onDestroy();
	}
}
