/*
 * Hosts the area picker. bindViews connects the list to a SelectAreaAdapter that shares this
 * view's provinces list. bindListeners hooks up the selection forwarder, the tap on the area text
 * that goes back, and the close button. show makes the picker visible and loads provinces on its
 * first call, and refreshAreaText mirrors the adapter's selection text.
 */
package com.jalviria.qianheshengyun.app.common.view.selectarea;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.common.view.comment.BaseView;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaView extends BaseView {

	/** 选择地址完成的回调 */
	public interface OnAreaSelectedListener {
		/**
		 * 区县选择完成
		 * @param city 完成后的区县
		 */
		public void onAreaSelected(City city);
	}

	/**
	 * Read by AreaSelectionForwarder; when null, finished picks are not reported and the panel
	 * stays open.
	 */
	OnAreaSelectedListener selectionListener;

	SelectAreaAdapter adapter;
	/**
	 * The adapter reads this same list object, so provinces added before the first show are
	 * listed.
	 */
	private List<Province> provinces = new ArrayList<Province>();
	private TextView areaText;
	private ListView listView;

	private boolean firstShow = true;

	public SelectAreaView(Context context) {
		super(context);
	}

	public SelectAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectAreaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.select_area_layout;
	}

	@Override
	protected void bindViews() {
		areaText = (TextView) ViewFinder.findView(rootView, R.id.tv_area);
		listView = (ListView) ViewFinder.findView(rootView, R.id.listview);
		adapter = new SelectAreaAdapter(getContext(), provinces, listView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		// Uses adapter, so bindViews must have run first.
		adapter.setListener(new AreaSelectionForwarder(this));
		areaText.setOnClickListener(new AreaClearClickListener(this));
		ViewFinder.findView(rootView, R.id.iv_close).setOnClickListener(new AreaCloseClickListener(this));
	}

	/** 设置选择城市回调 */
	public void setSelectAreaCallBack(OnAreaSelectedListener listener) {
		this.selectionListener = listener;
	}

	/** 添加地址数据 */
	public void addProvinces(List<Province> list) {
		provinces.addAll(list);
	}

	/** 显示 */
	public void show() {
		rootView.setVisibility(VISIBLE);
		// Loads only once; later calls keep the current level and selection.
		if (firstShow) {
			adapter.loadData(SelectAreaAdapter.DataType.PROVINCE);
			firstShow = false;
		}
	}

	/** 刷新顶部的地区文字 */
	final void refreshAreaText() {
		// Empty text means nothing is chosen, so the label is hidden.
		if (!TextUtils.isEmpty(adapter.getSelectionText())) {
			areaText.setVisibility(VISIBLE);
			areaText.setText(adapter.getSelectionText());
		} else {
			areaText.setVisibility(GONE);
		}
	}

}
