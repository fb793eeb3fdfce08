/*
 * Lets the user review every item of one order. For each goods entry in the OrderInfoEntity passed
 * under SER_OBJ, it inflates a form with text, a rating bar and a photo picker, and keeps a
 * GoodsCommentHolder for it in the same index order as the views. Sending hides the keyboard,
 * resets position, map and comments, and shows the loading dialog. It then uploads the photos of
 * the form at index 0 through ImageUploader with CommentUploadCallback, while
 * sendCommentProductInfo posts a list of AddCommentModel to the comment-add API. Back and the
 * title back button both open a confirmation dialog instead of closing. Picker activity results
 * are routed to the form at clickPosition.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.ImageUploader;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoPickerView;
import app.comment.GoodsCommentHolder;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.AddCommentModel;
import com.jalviria.qianheshengyun.app.entity.request.AddProductCommentRequest;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import app.http.HttpHelper;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseFrameSwipBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import ui.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCommentActivity extends BaseFrameSwipBackActivity implements
		View.OnClickListener {

	private final int MAX_LENGTH = 500;
	private TextView mSendTextView;

	private LinearLayout mCommentContainerLayout;

	OrderInfoEntity mOrderInfoEntity;
	private String[] commentLevels;

	/**
	 * One holder per form; index i matches the i-th goods entry and the tag on its photo picker.
	 */
	List<GoodsCommentHolder> mOrderCommentViewSetter;

    public static final String SER_OBJ = "ser_obj";
	public static final int RESULT_CODE = 100;

	ProgressDialog mLoadingDialog;
	List<AddCommentModel> comments;

	/**
	 * Zero means no height has been recorded yet; while it stays zero, every form added schedules
	 * a CommentChildLayoutHeightUpdater.
	 */
	int childLayoutHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setListener();
	}

	private void init() {
		// With swipe back off, the remaining exits are the back paths, and both of them show the
		// cancel dialog.
		setSwipeBackEnable(false);
		// Level labels, indexed by rating minus one in changeLevelText.
		commentLevels = getResources().getStringArray(R.array.comment_levels);
		mOrderCommentViewSetter = new ArrayList<GoodsCommentHolder>();
		setTitle(getString(R.string.comment));
		mSendTextView = (TextView) View.inflate(this,
				R.layout.browsehistory_clear_textview, null);
		mSendTextView.setText(getString(R.string.send));
		navigationController.setRightView(mSendTextView);
		
		mLoadingDialog = DialogUtils.createProgressDialog("正在上传", this, false);
		createLayout();
	}

	private void createLayout() {

		mCommentContainerLayout = (LinearLayout) findViewById(R.id.ll_container);

		mOrderInfoEntity = (OrderInfoEntity) getIntent().getSerializableExtra(SER_OBJ);

		// With no entity nothing is built, and sendComments later returns early; a non-null entity
		// must also have a non-null seller list.
		if (mOrderInfoEntity != null && mOrderInfoEntity.getApiSellerList().size()>0) {
			for (int i = 0; i < mOrderInfoEntity.getApiSellerList().size(); i++) {

				OrderGoodsInfoEntity infoEntity = mOrderInfoEntity
						.getApiSellerList().get(i);

				View childView = View.inflate(this,
						R.layout.product_comment_item, null);
				EditText et_Content = (EditText) childView
						.findViewById(R.id.et_content);
				TextView jtvProductname = (TextView) childView
						.findViewById(R.id.jtv_productname);
				TextView levelView = (TextView) childView
						.findViewById(R.id.jtv_level);

				ImageView imageView = (ImageView) childView
						.findViewById(R.id.iv_product_pic);
				RatingBar bar = (RatingBar) childView
						.findViewById(R.id.ratingbar);

				PhotoPickerView photoPicker = (PhotoPickerView) childView.findViewById(R.id.view_photopicker);
				photoPicker.setTag(i);//记录该组评论的位置
				photoPicker.setOnImageClickListener(new CommentPhotoPickerCallback(this,photoPicker));
				photoPicker.setPhotosActionSheetListener(new CommentPhotoActionSheetListener(this,photoPicker));
				bar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this,levelView));

				jtvProductname.setText(infoEntity.getProduct_name());
				ImageLoader2.displayImage(infoEntity.getMainpic_url(), imageView);

				GoodsCommentHolder commentHolder = new GoodsCommentHolder(
						et_Content, bar, infoEntity,photoPicker);

				mOrderCommentViewSetter.add(commentHolder);

				mCommentContainerLayout.addView(childView);
				if(i!=mOrderInfoEntity.getApiSellerList().size()){
					View dividerView = View.inflate(this,R.layout.comment_item_devide, null);
					mCommentContainerLayout.addView(View.inflate(this,R.layout.comment_item_devide, null));
					if(childLayoutHeight==0){
						// Posted 10 ms later so it runs after this loop ends on the main thread,
						// not inline. Because childLayoutHeight cannot change during the loop,
						// each form schedules one update.
						Handler handler = new Handler();
						handler.postDelayed(new CommentChildLayoutHeightUpdater(this,childView,dividerView),10);
					}
				}

				et_Content.addTextChangedListener(new CommentLengthTextWatcher(this,et_Content));
			}

		}
	}

	/**
	 * 文字显示的等级
	 * 
	 * @param value
	 */
	final void changeLevelText(int value, TextView levelView) {
		// A rating of 0 is shown as level 1, so the index never drops below zero. Example: 3 stars
		// gives commentLevels[2] with the comment_common color, and 5 stars gives commentLevels[4]
		// with the default color. commentLevels needs as many entries as the highest rating.
		if (value == 0) {
			value = 1;
		}
		levelView.setText(commentLevels[value - 1]);
		levelView.setTextColor(getResources().getColor(getColorResId(value)));
	}

	private int getColorResId(int value) {
		// 1 maps to the dissatisfied color and 2 or 3 to the common color; every other value, such
		// as 4 or 5, keeps comment_text_color2.
		int colorRes = R.color.comment_text_color2;
		if (value == 1) {
			colorRes = R.color.comment_not_contentment;
		} else if (value > 1 && value <= 3) {
			colorRes = R.color.comment_common;
		}
		return colorRes;
	}

	private void setListener() {
		mSendTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only this id starts sending; the send view inflated in init is the only view registered
		// with this listener.
		case R.id.tv_text:
			hideKeyBoard(this);
			sendComments();
			break;
		}
	}



	private void sendComments() {
		// When offline, it shows a toast and returns before any state is reset or the dialog is
		// shown.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.show(getApplicationContext(),
					getResources().getString(R.string.connectCanot));
			return;
		}
		if (mOrderCommentViewSetter ==null || mOrderCommentViewSetter.size() == 0) {
			return;
		}
		AnalyticsUtil.onEvent(this, "1446");
		//调用上传图片接口
		position = 0;
		map = new HashMap<>();
		if(map != null){
			map.clear();
		}
		comments = new ArrayList<>();
		mLoadingDialog.show();
		// Only the first form's photos are uploaded here, and the dialog is already showing while
		// that upload runs.
		updateImg(mOrderCommentViewSetter.get(position).getPhotoPicker().getBitmapPath());
	}

	final void sendCommentProductInfo(List<AddCommentModel> comments){
		HttpHelper httpHelper = new HttpHelper(this);
		AddProductCommentRequest request = new AddProductCommentRequest();
		request.setComments(comments);
		// The same API name is used for the request parameters and as the URL suffix.
		RequestParams params = RequestHelper.buildRequestParams(this, request,"com_cmall_sharpei_api_ApiProductCommentAdd");
		httpHelper.request(new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_sharpei_api_ApiProductCommentAdd").toString(), params, BaseResponse.class, new CommentSubmitResponseCallback(this));

	}

	@Override
	protected String initPageCode() {
		return "1049";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_product_comment;
	}

	@Override
	public void onBackPressed() {
		// Back never calls super, so the activity closes only through the dialog's listeners.
		showCancelDialog();
	}

	@Override
	public void popBack() {
		showCancelDialog();
	}

	private void showCancelDialog() {
		final CustomDialog cancelDialog = new CustomDialog(this, null, true);
		cancelDialog.setTitle(getString(R.string.cancel_comment_text));
		cancelDialog.setSecondContentVisible(false);
		cancelDialog
				.setCloseButton(getString(R.string.is_negative), new CommentBackClickListener(this,cancelDialog))
				.setConfirmButton(getString(R.string.is_positive), new CommentExitListener(this,cancelDialog))
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the picker at clickPosition, whatever its requestCode;
		// clickPosition is 0 until it is assigned.
		mOrderCommentViewSetter.get(clickPosition).getPhotoPicker().handleActivityResult(requestCode, resultCode, data);;
		super.onActivityResult(requestCode, resultCode, data);
	}
	Map<Integer,List<String>> map ;
	int clickPosition;
	int position;


	final void updateImg(List<String> filePaths){
		ImageUploader.getInstance().upload(filePaths,new CommentUploadCallback(this));
	}

	private void hideKeyBoard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			try {
				// The keyboard is hidden only when a focused view with a window token exists; any
				// exception is printed and then ignored.
				if (activity.getCurrentFocus() != null
						&& imm.isActive()
						&& activity.getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



}
