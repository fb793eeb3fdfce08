/*
 * One flash-sale page that lists 22 sample goods generated on the device. onCreate reads the slot
 * argument, inflates the root view once, then sets up the list with its countdown header, the
 * adapter and the data, in that order. Slot "0" counts as started: no alarm, status 0 and the
 * default header note. Any other slot needs an alarm, gets status -1 and shows the "距离开始" note.
 * Pull-to-refresh and load-more only end the loading state. sendAlarmBroadcast sends the alarm
 * action through the host activity.
 */
package com.jalviria.qianheshengyun.app.module.seltaria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import log.Logger;

import adapter.FlashSalesGoodsAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DensityUtils;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.common.view.RushBuyCountDownTimerView;
import com.jalviria.qianheshengyun.app.entity.SeltaRiaGoodsEntity;
import com.jalviria.qianheshengyun.app.module.BaseDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 闪购时间页面
 */
public class SeltaRiaDialogFragment extends BaseDialogFragment implements PullDownView.PullDownListener{

	private String time;
	private Context context;
	private PullDownView pullDownView;
	private ListView listView;
	private View rootView;
	private ArrayList<SeltaRiaGoodsEntity> goodsList;
	private long lastUpdateTime;
	private FlashSalesGoodsAdapter goodsAdapter;
	private RushBuyCountDownTimerView countDownView;
	
	private static final String TAG = SeltaRiaDialogFragment.class.getSimpleName();
	
	
	public static SeltaRiaDialogFragment newInstance(String time) {  
		SeltaRiaDialogFragment f = new SeltaRiaDialogFragment();
		Bundle bundle = new Bundle();  
		bundle.putString("time", time);  
		f.setArguments(bundle);  
		return f;  
	}  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*读取 newInstance 传入的时间参数*/
		time = getArguments().getString("time");
		context = getActivity();
		// The root is built in onCreate, so it outlives view recreation; onCreateView hands back
		// this same instance.
		rootView =  LayoutInflater.from(context).inflate(R.layout.fragment_seltaria, null);
		rootView.setBackgroundColor(Color.RED);
		// initListView needs rootView, and loadGoods needs both the list and the adapter, so this
		// order must hold.
		initListView();
		initAdapter();
		loadGoods();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		// 复用已创建的根布局，先从旧的父布局中移除
		if(rootView != null){
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			return rootView;
		}
		// Reached only if onCreate left rootView null.
		return super.onCreateView(inflater, container,
                savedInstanceState);
	}
	
	/**
	 * 加载商品列表
	 */
	private void loadGoods() {
		lastUpdateTime = System.currentTimeMillis();
		// Item i gets values derived from i; for i=3: id "3", discount "3", rate "6", sell count
		// 15, price 60, VIP price 45, SKU "10", name "商品3".
		int temp = 22;
		for (int i = 0; i < temp; i++) {
			SeltaRiaGoodsEntity goodsEntity = new SeltaRiaGoodsEntity();
			goodsEntity.setId("" + i);
			goodsEntity.setDiscount(i+"");
			goodsEntity.setDiscountRate((2*i)+"");
			goodsEntity.setEnd_time("结束：" + time);
			goodsEntity.setStart_time(time);
			if("0".equals(time)){//如果时间是0则表示开始了
				goodsEntity.setNeedAlarmClock(false);
				goodsEntity.setOn_status(0);
			}else{
				goodsEntity.setNeedAlarmClock(true);
				goodsEntity.setOn_status(-1);
			}
			goodsEntity.setActivity_url("xxx");
			goodsEntity.setFile_url("xxx");
			goodsEntity.setGoods_link("xxx");
			if (i%2==0) {
				goodsEntity.setOpenAlarmClock(false);
			} else {
				goodsEntity.setOpenAlarmClock(false);
			}
			
			goodsEntity.setSell_count(5*i);
			goodsEntity.setSell_price(BigDecimal.valueOf(20*i));
			goodsEntity.setSku_code((i*3+1) +"");
			goodsEntity.setSku_name("商品"+i);
			goodsEntity.setVip_price(BigDecimal.valueOf(15*i));
			goodsList.add(goodsEntity);
		}
		goodsAdapter.setData(goodsList);
		goodsAdapter.notifyDataSetChanged();
		
		// listView is set in initListView; the check only protects setAdapter if that lookup
		// yields null.
		if( listView != null ) {
			listView.setAdapter(goodsAdapter);
		}
		
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		goodsList = new ArrayList<SeltaRiaGoodsEntity>();
		goodsAdapter = new FlashSalesGoodsAdapter(context,this,goodsList);
	}

	/**
	 * 初始化View
	 */
	private void initListView() {
		
		// Renders the whole page through a hardware layer.
		rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		
		pullDownView = (PullDownView) rootView.findViewById(R.id.ddlv_flash_flashlist);
		listView = pullDownView.getListView();
		listView.setDividerHeight(DensityUtils.dip2px(context, 10));
		pullDownView.setOnPullDownListener(this);
		pullDownView.enableAutoFetchMore(true, 1);
		
		initCountDownHeader();
		
	}

	private void initCountDownHeader() {
		View countDownHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_flash_sales_head_time, null);
		countDownView = (RushBuyCountDownTimerView) countDownHeaderView.findViewById(R.id.rushBuyCountDownTimerView1);
		// The header is added before loadGoods calls setAdapter, which older ListView versions
		// require.
		listView.addHeaderView(countDownHeaderView);
		// Every page starts from the same setTime(24, 0, 0), whatever its slot.
		countDownView.setTime(24, 0, 0);
		// time must be non-null here; only slots other than "0" get the note text.
		if (!time.equals("0")) {
			countDownView.setNoteText("距离开始");
		}
		countDownView.start();
	}

	@Override
	public void onRefresh() {
		pullDownView.finishLoading();  //完成加载，隐藏掉下拉刷新尾巴
	}

	@Override
	public void onLoadMore() {
		pullDownView.finishLoading();//完成加载更多，隐藏掉上拉加载更多尾巴
		
	}

	
	public void sendAlarmBroadcast(String Number, long exitTime, boolean isOneDay) {
		// The host activity must be a SeltaRiaActivity, otherwise this cast throws; context is the
		// activity captured in onCreate.
		SeltaRiaActivity mContext = (SeltaRiaActivity) context;
		Logger.info(TAG,"操作闹钟");
		Intent intent = new Intent();
		// A receiver has to register this exact action string to see the broadcast.
		intent.setAction("alarm_clock_broadcast_action");//发送闹钟广播
		mContext.sendBroadcast(intent);
	}
}
