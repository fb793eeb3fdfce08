/*
 * One button switches the address page between showing and editing, its own label holding the
 * mode; saving copies the fields into goodsAddress, stores it, refreshes the display and reports
 * through the page's handler.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.view.View;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;

/**
 * "编辑"切换到编辑界面；"保存"把填写的地址存到本地并回到显示界面
 */
class EditClickListener implements View.OnClickListener {
	private final Address activity;

	EditClickListener(Address activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView edit = (TextView) v;
		TextView title = (TextView) activity.findViewById(R.id.tv_address_tittle);
		View showLayout = activity.findViewById(R.id.ll_addres_showlayout);
		View editLayout = activity.findViewById(R.id.ll_address_editlayout);
		// The mode is read from the label text, so if the label differs from "保存" in any way every
		// click enters edit mode.
		if (!"保存".equals(edit.getText().toString())) {
			edit.setText("保存");
			title.setText("编辑收货地址");
			editLayout.setVisibility(View.VISIBLE);
			showLayout.setVisibility(View.GONE);
			return;
		}
		// Computed before the name is overwritten: an empty stored name means a new address, while
		// a null name counts as an update because "".equals(null) is false.
		boolean isUpdate = !"".equals(activity.goodsAddress.getName());
		activity.goodsAddress.setName(activity.tvEditname.getText().toString());
		activity.goodsAddress.setNum(activity.tvEditNum.getText().toString());
		activity.goodsAddress.setAddressDetail(activity.tvEditParticularAddress.getText().toString());
		PrefsStore.saveAddress(activity, activity.goodsAddress);

		((TextView) activity.findViewById(R.id.tv_address_showname)).setText(activity.goodsAddress.getName());
		((TextView) activity.findViewById(R.id.tv_address_shownum)).setText(activity.goodsAddress.getNum());
		((TextView) activity.findViewById(R.id.tv_address_showparticularaddress)).setText(activity.goodsAddress.getAddressDetail());
		edit.setText("编辑");
		title.setText("收货地址");
		showLayout.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.GONE);
		activity.hideKeyBoode();
		// Sent last, after the views are refreshed, so AddressHandler shows its dialog over the
		// finished display.
		activity.handler.obtainMessage(isUpdate ? AddressHandler.MSG_SAVED_UPDATE : AddressHandler.MSG_SAVED_NEW, "保存成功").sendToTarget();
	}
}
