/*
 * Shows the delivery tracking for one order: a header with the carrier name and tracking number,
 * one list row per tracking entry, and a status panel for no network or no data. On start it first
 * fills the page from any response entity passed in the intent. Then, if the device is online, it
 * requests fresh data for the order code through HttpHelper with LogisticsLookResponseCallback.
 * The request parameters and URL come from two overridable hooks, so a subclass can target another
 * endpoint and reuse everything else. The progress dialog is shown when a request starts and
 * dismissed in onDestroy.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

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

import app.adapters.LogisticsAdapter;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.LogisticaMsgEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.LogisticaMsgRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.LogisticaMsgResponseEntity;
import app.http.HttpHelper;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.util.List;

/**
 * 查看物流信息
 */
public class LogisticsLookActivity extends SwipeBackActivity {

	// 状态栏（有网，无网） //
	private RelativeLayout noNetLayout;
	private TextView noNetWarn;
	private ImageView tv_account_icon;
	/**
	 * 物流信息头部
	 */
	private View headView;
	private View footView;
	private TextView logistic_compname;
	private TextView logistic_code;
	private ListView listView;
	ProgressDialog dialog;
	/**
	 * Intent extra keys: the order code String, and a serialized LogisticaMsgResponseEntity used
	 * to fill the page before any network reply arrives.
	 */
	public static final String ORDER_CODE = "ordercode";
	public static final String ORDER_LOGISTTICENTITY = "logtisentity";

	private LogisticsAdapter logistDetailAdapter;

	/**
	 * Response entity taken from the intent; both status panels check its carrier name to decide
	 * whether the list still has content worth keeping visible.
	 */
	LogisticaMsgResponseEntity logisticaMsgEntities;
	String ordercode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_logistical);
		logistDetailAdapter = new LogisticsAdapter(this);
		dialog = DialogUtils.createProgressDialog("正在查询...", this, false);
		initView();
		setHeadTiltil(R.id.logisticslook_head, 0, "查看物流", this);
		// Header and footer are attached before setAdapter, which older ListView versions require.
		// initView must run first, or headView and footView would still be null here.
		listView.addHeaderView(headView);
		listView.addFooterView(footView);
		listView.setAdapter(logistDetailAdapter);

		// Runs last so every view and the adapter exist before data is bound.
		getIntentFromOther(getIntent());
	}

	/**
	 * 获取上个页面传入的订单编号和物流信息实体
	 */
	private void getIntentFromOther(Intent intent) {
		if (intent != null) {
			ordercode = intent.getStringExtra(ORDER_CODE);
			logisticaMsgEntities = (LogisticaMsgResponseEntity) intent
					.getSerializableExtra(ORDER_LOGISTTICENTITY);
			// Data from the intent is bound first, so the page is filled even when the device is
			// offline or the request fails.
			setDateInfomation(logisticaMsgEntities);
			if (NetworkUtils.isNetworkAvailable(this)) {
				sendRequest(ordercode);
			} else {
				showNoNet(getResources().getString(R.string.connectCanot));
			}

			// The listener is attached whether or not the request was sent.
			noNetLayout.setOnClickListener(new LogisticsRetryClickListener(this));
		}
	}

	@SuppressLint("InflateParams")
	private void initView() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		noNetLayout = (RelativeLayout) findViewById(R.id.in_order_logictis_nonte);
		noNetWarn = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		tv_account_icon = (ImageView) noNetLayout.findViewById(R.id.tv_account_icon);
		listView = (ListView) findViewById(R.id.order_logist_list);
		headView = mInflater.inflate(R.layout.logist_detail_headview, null);
		footView = mInflater.inflate(R.layout.logist_detail_footview, null);

		logistic_compname = (TextView) headView.findViewById(R.id.logistic_compname);
		logistic_code = (TextView) headView.findViewById(R.id.logistic_code);
	}

	/**
	 * 有网
	 */
	final void showHaveNet() {
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);// 无网
	}

	/**
	 * 无网
	 */
	private void showNoNet(String rid) {
		// The list is hidden only when no carrier name is known from the intent data; otherwise
		// the earlier tracking stays visible next to the offline panel.
		if (null == logisticaMsgEntities
				|| TextUtils.isEmpty(logisticaMsgEntities
						.getYc_delivergoods_user_name())) {
			listView.setVisibility(View.GONE);
		}

		tv_account_icon
				.setBackgroundResource(R.drawable.img_nonet);
		noNetLayout.setVisibility(View.VISIBLE);// 无网
		noNetWarn.setText(rid);

	}

	/**
	 * Same visibility rule as showNoNet, but it shows the no-data image with the given text
	 * instead of the offline image.
	 */
	private void showNoLogtics(String txt) {
		if (null == logisticaMsgEntities
				|| TextUtils.isEmpty(logisticaMsgEntities
						.getYc_delivergoods_user_name())) {
			listView.setVisibility(View.GONE);
		}
		noNetLayout.setVisibility(View.VISIBLE);// 无网
		tv_account_icon
				.setBackgroundResource(R.drawable.img_nodata_default);
		noNetWarn.setText(txt);

	}

	@Override
	public void onResume() {
		AnalyticsUtil.onPageStart(this, "1021");
		super.onResume();
	}

	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(this, "1021");
		super.onPause();
	}

	/**
	 * Hook for the request body. The API name is passed both here and as the URL suffix, and the
	 * store subclass replaces both hooks together.
	 */
	protected RequestParams getLogisticsRequestParams(LogisticaMsgRequestEntity entity){
		return RequestHelper.buildRequestParams(this, entity, "com_cmall_groupcenter_account_api_ApiHomeOrderTracking");
	}
	protected String getLogisticsRequestUrl(){
		return new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_groupcenter_account_api_ApiHomeOrderTracking").toString();
	}
	final void sendRequest(String ordercode) {
		// Network is checked again because this package-visible method can be called apart from
		// getIntentFromOther; when offline it only shows a toast and sends nothing.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.net_exception));
		} else {
			dialog.show();
			LogisticaMsgRequestEntity realEntity = new LogisticaMsgRequestEntity();
			realEntity.setOrder_code(ordercode);
			RequestParams params = getLogisticsRequestParams(realEntity);
			HttpHelper helper = new HttpHelper(LogisticsLookActivity.this);
			helper.request(getLogisticsRequestUrl(), params,
					LogisticaMsgResponseEntity.class, new LogisticsLookResponseCallback(this));
		}
	}

	/**
	 * 设置订单物流信息显示
	 */
	final void setDateInfomation(LogisticaMsgResponseEntity logisticaMsgEntities) {
		TagLogger.getSecondLogger().debug("订单物流 解析后: " + logisticaMsgEntities);
		// Nothing on screen changes unless the entity exists and resultCode is 1, yet
		// notifyDataSetChanged below still runs in every case.
		if (null != logisticaMsgEntities) {
			if (logisticaMsgEntities.getResultCode() == 1) {
				List<LogisticaMsgEntity> logistList = logisticaMsgEntities.getApiHomeOrderTrackingListResult();
				String express_compname = logisticaMsgEntities.getYc_delivergoods_user_name();
				String express_code = logisticaMsgEntities.getYc_express_num();
				// Both the tracking number and the carrier name must be non-empty for the header
				// and list to update. If either is missing, the no-data panel is shown and the
				// adapter keeps its old rows.
				if(!TextUtils.isEmpty(express_code) && !TextUtils.isEmpty(express_compname)){
					logistic_compname.setText(express_compname);
					logistic_code.setText(express_code);
					if (null != logistList && logistList.size() > 0) {
						// The adapter is cleared before adding, so a second response replaces rows
						// instead of appending: three entries from the intent followed by two from
						// the network leave two rows.
						logistDetailAdapter.clear();
						for (int i = 0; i < logistList.size(); i++) {
							logistDetailAdapter.add(logistList.get(i));
						}
					} else {// 当返回的物流数据为空时
						logistDetailAdapter.clear();
						// An empty or null list becomes a single placeholder row, so a valid
						// header is never followed by a blank list.
						logistDetailAdapter.add(new LogisticaMsgEntity("暂无物流信息"));
					}
				}else{
					showNoLogtics(" 暂无物流信息哦~");
				}


			}
		}

		logistDetailAdapter.notifyDataSetChanged();

	}

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before the window goes away, in case a request is still
        // pending.
        DialogUtils.dismissDialog(dialog);
        super.onDestroy();
    }


}
