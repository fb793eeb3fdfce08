/*
 * Shows the cart's disabled goods in a list built from CartManager's goods list, and lets the user
 * clear them all or delete one by long press. When the view is created it wires the buttons,
 * registers a change listener with the CartManager singleton and starts a cart load; the listener
 * is removed in onDetach. Every removal goes through a confirm dialog whose buttons report back to
 * onClick. actionType records which removal the confirm button applies: 1 clears expired goods, 2
 * deletes the long-pressed selectedGoods.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import dialog.AlertDialogBuilder;
import adapter.TrolleyGoodsAdapter;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.ImageLoaderHelper;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import java.util.ArrayList;

public class ShopTrolleyDisableFragment extends BaseCommonFragment implements View.OnClickListener, AdapterView.OnItemLongClickListener {
	
	private ListView listView;
	
	TrolleyGoodsAdapter adapter;
	
	private AlertDialogBuilder dialog;
	
	private SkuGoodsInfoEntity selectedGoods;
	
	private RelativeLayout netLayout;

	private ProgressDialog progressDialog;
	
	/**
	 * Set just before each dialog is shown, and starts at 1, so a confirm with no earlier long
	 * press clears expired goods.
	 */
	private int actionType = 1;
	
	Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_trolley_expired, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
		ImageView ivRemove = (ImageView) view.findViewById(R.id.iv_clear);
		netLayout = (RelativeLayout)view.findViewById(R.id.rl_net);
		// Tapping this layout starts the cart load again.
		netLayout.setOnClickListener(this);
		ivRemove.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		setupList(view);
		// Registering before loadCart lets change notifications from this load reach the fragment.
		CartManager.getInstance().addListener(listener);
		CartManager.getInstance().loadCart(getActivity().getApplicationContext());
		handler = new DisableTrolleyHandler(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.recordEvent(getActivity(), "1017");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.recordEventEnd(getActivity(), "1017");
	}

	/**
	 * Created along with the fragment object, so the instance added in onViewCreated is the same
	 * one removed in onDetach.
	 */
	CartManager.ChangeListener listener = new DisableTrolleyListener(this);
	@Override
	public void onDetach() {
		CartManager.getInstance().removeListener(listener);
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both the progress dialog and any open confirm dialog are closed here, so neither
		// outlives the fragment.
		DialogUtil.dismiss(progressDialog);
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	private void setupList(View view){
		listView = (ListView) view.findViewById(R.id.shop_trolley_list);
		// hide the divider
		listView.setDividerHeight(-1);
		// hide the selector
		listView.setSelector(android.R.color.transparent);
		adapter = new TrolleyGoodsAdapter(getActivity(),CartManager.getInstance().getGoodsList());
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemLongClickListener(this);
		// Universal Image Loader pauses loading while the list is scrolled or flung and resumes
		// when it stops.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), true, true));
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			if(getActivity() != null){
				getActivity().finish();
			}
			break;
		case R.id.iv_clear:
			StatisticsUtil.onEvent(getActivity(), "1068");
			actionType = 1;
			showConfirmDialog(R.string.clear_disable_goods);
			break;
		case R.id.rl_net:
			CartManager.getInstance().loadCart(getActivity().getApplicationContext());
			break;
		// Reached through the confirm dialog's buttons, which were given this fragment as their
		// click listener. The dialog is dismissed and dropped before the chosen removal runs.
		case R.id.footer_confirm_button:
			if(dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			if(actionType == 1){
				CartManager.getInstance().clearExpiredGoods();
			}else{
				ArrayList<SkuGoodsInfoEntity> list = new ArrayList<SkuGoodsInfoEntity>();
				// A one-item list is built because deleteGoods takes a list. Nothing is deleted if
				// no goods were selected.
				if (selectedGoods != null) {
					list.add(selectedGoods);
					CartManager.getInstance().deleteGoods(list);
				}
			}
			break;
		case R.id.footer_close_button:
			if(dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			break;
		default:
			break;

		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if(adapter != null){
			selectedGoods = (SkuGoodsInfoEntity)adapter.getItem(position);
			if(selectedGoods!=null){
				StatisticsUtil.onEvent(getActivity(), "1069");
				actionType = 2;
				showConfirmDialog(R.string.confirm_delete_goods);
			}
		}
		// Returning false leaves the long press unconsumed by this listener.
		return false;
	}

	public void showConfirmDialog(int resId){
		if(getActivity() != null){
			// The field keeps the latest dialog so the footer cases and onDestroy can dismiss it.
			dialog = new AlertDialogBuilder(getActivity(), null, true);
			dialog.setMessage(getResources().getString(resId));
			dialog.setPositiveButton(getResources().getString(R.string.is_positive), this).setNegativeButton(getResources().getString(R.string.is_negative), this).show();
		}
	}
}
