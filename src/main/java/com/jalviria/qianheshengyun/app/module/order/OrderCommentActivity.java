/*
 * Builds one comment form per goods item of the order passed in the intent, each with a rating
 * bar, text box, product name and image, and keeps each form's widgets together in a
 * CommentViewSetter. Pressing send checks the forms in order; the first empty comment or one
 * shorter than 5 trimmed characters is highlighted, scrolled to and reported by toast, and nothing
 * is sent. When every form passes, all comments go out in one request handled by
 * CommentSubmitCallback. Both the back key and the navigation back action open a confirmation
 * dialog.
 */
package com.jalviria.qianheshengyun.app.module.order;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.ImageLoader;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.AddCommentModel;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.AddProductCommentRequest;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;
import com.jalviria.qianheshengyun.app.module.BaseFrameSwipBackActivity;

import comment.CommentViewSetter;
import config.ApiConfig;
import dialog.AlertDialogBuilder;
import network.HttpRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论商品
 * 
 */
public class OrderCommentActivity extends BaseFrameSwipBackActivity implements View.OnClickListener {

    private static final String TAG = OrderCommentActivity.class.getSimpleName();

    public static final int RESULT_CODE = 100;

    public static final String SER_OBJ = "ser_obj";

    private LinearLayout mCommentContainerLayout;

    private String[] commentLevels;

    private TextView mSendTextView;

    private OrderInfoEntity mOrderInfoEntity;

    private List<CommentViewSetter> mOrderCommentViewSetter;

    /**
     * Minimum trimmed comment length; "good" (4 characters) is rejected and "great" (5) is
     * accepted.
     */
    private final int LEAST_LENGTH = 5;

    private final int MAX_LENGTH = 500;

    private ScrollView mScrollView;

    /**
     * Used to scroll to a failing form at i * childLayoutHeight; while it stays 0, every such
     * scroll goes to the top.
     */
    int childLayoutHeight = 0;// 每个评论的子布局的高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init builds the forms and the send view, so it must run before setListener attaches the
        // click handler to mSendTextView.
        init();
        findView();
        setListener();
    }

    private void init() {
        commentLevels = getResources().getStringArray(R.array.comment_levels);
        this.mOrderCommentViewSetter = new ArrayList<CommentViewSetter>();
        this.setTitle(getString(R.string.comment));
        // The send button is an inflated text view in the navigation bar; onClick only acts on id
        // tv_text, so this layout's view must carry that id.
        mSendTextView = (TextView) View.inflate(this, R.layout.browsehistory_clear_textview, null);
        mSendTextView.setText(getString(R.string.send));
        this.navigationController.setRightView(mSendTextView);

        createLayout();
    }

    private void findView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    /**
     * 生成布局
     */
    private void createLayout() {
        mCommentContainerLayout = (LinearLayout) findViewById(R.id.ll_container);
        mOrderInfoEntity = (OrderInfoEntity) getIntent().getSerializableExtra(SER_OBJ);
        // With no order or no goods no forms are built, and sendComments then returns at once
        // because the setter list is empty.
        if (mOrderInfoEntity == null || mOrderInfoEntity.getApiSellerList().size() <= 0) {
            return;
        }
        for (int i = 0; i < mOrderInfoEntity.getApiSellerList().size(); i++) {
            OrderGoodsInfoEntity entity = (OrderGoodsInfoEntity) mOrderInfoEntity.getApiSellerList().get(i);
            View linearLayout = View.inflate(this, R.layout.product_comment_item, null);
            EditText mEditText = (EditText) linearLayout.findViewById(R.id.et_content);
            TextView mJtvProductNameTextView = (TextView) linearLayout.findViewById(R.id.jtv_productname);
            TextView mJtvLevelTextView = (TextView) linearLayout.findViewById(R.id.jtv_level);
            ImageView mIvImageView = (ImageView) linearLayout.findViewById(R.id.iv_product_pic);
            RatingBar mRatingBar = (RatingBar) linearLayout.findViewById(R.id.ratingbar);
            // Each rating bar gets its own listener bound to the level label of the same form.
            mRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, mJtvLevelTextView));
            mJtvProductNameTextView.setText(entity.getProduct_name());
            ImageLoader.display(entity.getMainpic_url(), mIvImageView);
            CommentViewSetter productCommentViewSetter = new CommentViewSetter(mEditText, mRatingBar, entity);
            mOrderCommentViewSetter.add(productCommentViewSetter);
            mCommentContainerLayout.addView(linearLayout);
            // Inside the loop i is always below the size, so a divider follows every item, the
            // last one included.
            if (i != mOrderInfoEntity.getApiSellerList().size()) {
                View view = View.inflate(this, R.layout.comment_item_devide, null);
                mCommentContainerLayout.addView(View.inflate(this, R.layout.comment_item_devide, null));
                // A delayed runnable is posted for measurement after 10 ms, and only while no
                // height has been recorded yet.
                if (childLayoutHeight == 0) {
                    new Handler().postDelayed(new ViewPostDelayedRunnable(this, linearLayout, view), 10);
                }
            }
            mEditText.addTextChangedListener(new CommentTextWatcher(this, mEditText));
        }
    }

    /**
     * 设置评论中星星下面的评论的文字
     * 
     * @param level
     */
    final void changeLevelText(int level, TextView textView) {
        // A rating of 0 shows the first label; otherwise rating n reads commentLevels[n-1], so 3
        // stars read index 2.
        if (level == 0) {
            level = 1;
        }
        textView.setText(commentLevels[level - 1]);
    }

    private void setListener() {
        mSendTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text:
                sendComments();
                break;
            default:
                break;
        }
    }

    /**
     * 发布评论
     */
    private void sendComments() {
        if (mOrderCommentViewSetter == null || mOrderCommentViewSetter.size() == 0) {
            return;
        }
        AnalyticsUtil.trackEvent(OrderCommentActivity.this, "1446");
        List<AddCommentModel> commentModels = new ArrayList<AddCommentModel>();
        for (int i = 0; i < mOrderCommentViewSetter.size(); i++) {
            CommentViewSetter setter = mOrderCommentViewSetter.get(i);
            String comment = setter.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                // For the third form (i = 2) with a recorded height of 300, this scrolls to y =
                // 600.
                mScrollView.scrollTo(0, i * childLayoutHeight);
                setter.getEditText().setBackgroundResource(R.drawable.comment_editext_red_bg);
                ToastUtil.show(getApplicationContext(), getString(R.string.comment_content_null));
                // Stops at the first invalid form, so no comment is sent until all forms pass.
                return;
            }
            if (comment.length() < LEAST_LENGTH) {
                setter.getEditText().setBackgroundResource(R.drawable.comment_editext_red_bg);
                mScrollView.scrollTo(0, i * childLayoutHeight);
                ToastUtil.show(getApplicationContext(), getString(R.string.comment_content_few));
                return;
            }
            AddCommentModel addCommentModel = new AddCommentModel();
            addCommentModel.setProduct_code(setter.getEntity().getProduct_code());
            // The rating is cut to an int before being made a string, so 4.5 stars are sent as
            // "4".
            addCommentModel.setGrade((int) setter.getRatingBar().getRating() + "");
            addCommentModel.setComment_content(comment);
            addCommentModel.setSku_code(setter.getEntity().getSku_code());
            addCommentModel.setOrder_code(mOrderInfoEntity.getOrder_code());
            commentModels.add(addCommentModel);
        }

        // Reached only when every form passed validation, with one model per product in form
        // order.
        sendCommentProductInfo(commentModels);
    }

    /**
     * 评论商品的请求
     * 
     * @param commentModels
     */
    private void sendCommentProductInfo(List<AddCommentModel> commentModels) {
        HttpRequestHelper requestHepler = new HttpRequestHelper(this);
        AddProductCommentRequest request = new AddProductCommentRequest();
        request.setComments(commentModels);
        RequestParams configuration = ApiRequestBuilder.build(this, request,
                "com_cmall_sharpei_api_ApiProductCommentAdd");
        String url = ApiConfig.baseUrl + "com_cmall_sharpei_api_ApiProductCommentAdd";
        // The request is read as a BaseResponse, and CommentSubmitCallback handles the result.
        requestHepler.request(url, configuration, BaseResponse.class, new CommentSubmitCallback(this));
    }

    /**
     * 页面统计
     */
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
        // Back goes through the confirmation dialog instead of closing the screen directly.
        showCancelDialog();
    }

    @Override
    public void popBack() {
        showCancelDialog();
    }

    /***
     * 退出当前页面的确认框
     */
    private void showCancelDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, null, true);
        builder.setMessage(getString(R.string.cancel_comment_text));
        // Not cancelable, so the user must pick a button; each listener gets the builder to act on
        // the dialog.
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.is_negative), new CancelDialogNegativeListener(this,builder))
                .setPositiveButton(getString(R.string.is_positive), new CancelDialogPositiveListener(this, builder))
                .show();
    }
}
