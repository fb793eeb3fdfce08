/*
 * Shows the tracking entries of one package from an OrderTraceInfo passed in the arguments. The
 * list gets a header with carrier name, waybill and an optional divider, plus a footer. It falls
 * back to an empty page with a no-information message when there is no trace or no entries. The
 * root view is built once and reused on later onCreateView calls, while binding happens in
 * onViewCreated.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import app.order.adapter.LogisticsTraceAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.trace.KJTExpressDetailInfo;
import com.jalviria.qianheshengyun.app.entity.trace.OrderTraceInfo;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递详细信息
* @ClassName: PackageLogisticsFragment
 */
public class PackageLogisticsFragment extends BaseDialogFragment {

	private View rootView;
	private RelativeLayout headerLayout, emptyLayout;
	private ListView expressListView;
	private LogisticsTraceAdapter logisticsAdapter;

	private TextView emptyText;
	private ImageView emptyIcon;
	private List<KJTExpressDetailInfo> expressDetails;
	private View headView, footView, dividerView;
	private TextView companyNameView, waybillView;
	private OrderTraceInfo traceInfo;
	/**
	 * Read in onViewCreated, so it must be set before the view is created to take effect.
	 */
	private boolean showDivider = false;


	/**
	 * 创建Fragment实例的时候使用
	 */
	public static PackageLogisticsFragment newInstance(String orderState , OrderTraceInfo info) {
		PackageLogisticsFragment fragment = new PackageLogisticsFragment();
		Bundle args = new Bundle();
		args.putString("orderState", orderState);
		fragment.setArguments(args);
		// The trace is put after setArguments, but into the same Bundle object, so onViewCreated
		// still finds it under "info".
		args.putSerializable("info" , info);
		return fragment;
	}
	
	public void setShowDivider(boolean showDivider){
		this.showDivider = showDivider;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating only when rootView is null keeps the header and footer from being added to the
		// list a second time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.person_logistical, container, false);
			initViews(inflater);
		}
		return rootView;
	}


	@SuppressLint("InflateParams")
	private void initViews(LayoutInflater inflater) {
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.logisticslook_head);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.in_order_logictis_nonte);
		emptyText = (TextView) emptyLayout.findViewById(R.id.tv_nonet_text);
		emptyIcon = (ImageView) emptyLayout.findViewById(R.id.tv_account_icon);
		expressListView = (ListView) rootView.findViewById(R.id.order_logist_list);

		// The header and footer are inflated without a parent and added before onViewCreated calls
		// setAdapter.
		headView = inflater.inflate(R.layout.logist_detail_headview, null);
		footView = inflater.inflate(R.layout.logist_detail_footview, null);
		companyNameView = (TextView) headView.findViewById(R.id.logistic_compname);
		waybillView = (TextView) headView.findViewById(R.id.logistic_code);
		dividerView = headView.findViewById(R.id.line);
		expressListView.addHeaderView(headView);
		expressListView.addFooterView(footView);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The layout's own header is always hidden; carrier and waybill appear in the list header
		// instead.
		headerLayout.setVisibility(View.GONE);
		
		traceInfo = (OrderTraceInfo) getArguments().getSerializable("info");
		if(showDivider){
			dividerView.setVisibility(View.VISIBLE);
		}else{
			dividerView.setVisibility(View.GONE);
		}
		
		// A new list and adapter are made on each view creation. bindTraceInfo fills this list in
		// place, so the adapter shows the entries after notifyDataSetChanged.
		expressDetails = new ArrayList<KJTExpressDetailInfo>();
		logisticsAdapter = new LogisticsTraceAdapter(getActivity(), expressDetails);
		expressListView.setAdapter(logisticsAdapter);
		// The list is shown first, and bindTraceInfo switches to the empty page when there is
		// nothing to show.
		showList();
		bindTraceInfo();

	}

	private void showList() {
		expressListView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);

	}

	private void showEmpty(String msString) {
		expressListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyIcon.setBackgroundResource(R.drawable.img_nodata_default);
		emptyText.setText(msString);
		}

	@Override
	public void onResume() {
		// Uses the same page id as onPause, so the analytics start and end pair up.
		AnalyticsUtil.onPageStart(getActivity(), "1021");//物流详情
		super.onResume();
	}

	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(getActivity(), "1021");
		super.onPause();
	}


	/**
	 * 绑定快递信息
	 */
	private void bindTraceInfo(){
		if(traceInfo != null ){
			expressDetails.clear();
			if(traceInfo.getExpressList() !=null){
				expressDetails.addAll(traceInfo.getExpressList());
			}
			if(expressDetails != null && expressDetails.size()>0) {
				String companyName = traceInfo.getLogisticse_name();
				String waybill = traceInfo.getWaybill();
				// An empty waybill or carrier name leaves that header text as it was.
				if (!TextUtils.isEmpty(waybill)) {
					waybillView.setText(waybill);
				}
				if (!TextUtils.isEmpty(companyName)) {
					companyNameView.setText(companyName);
				}
				logisticsAdapter.notifyDataSetChanged();
			}else{
				showEmpty(getResources().getString(R.string.no_logistics_info));
			}
		}else{
			// A missing trace and a trace without entries both show the same no-logistics message.
			showEmpty(getResources().getString(R.string.no_logistics_info));
		}
		
	}

}
