/*
 * Product-comment panel shown over a host activity: showComments hides the host's overlay and
 * bottom bar, resets to the first page of all comments and sends a request whose reply
 * ProductCommentCallback passes to setCommentdata or showEmpty. The first successful reply after
 * each show builds the five type buttons from the server's counts and only then attaches their
 * listeners, so selectType and resetButtons must not run before that. Type buttons, load-more and
 * retry all go through requestComments, which reads holder.gradeType and holder.offset as shared
 * request state. setReceiveParams must be called before showComments, because every show, hide and
 * request dereferences receiveParams.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.WrapLinearLayout;
import com.jalviria.qianheshengyun.app.entity.CdogProductComment;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.PageOption;
import com.jalviria.qianheshengyun.app.entity.request.ProductCommentRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.ProduceCommentResponseEntity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import app.http.HttpCallback;
import app.http.HttpHelper;
import productdetail.CommentAdapter;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价页面
 */
public class ProductCommentView extends BaseView {
    /**
     * 数据存储对象
     */
    CommentViewHolder holder;
    /**
     * ReceiveParams is a non-static inner class, so callers create it through an instance of this
     * view before passing it here.
     */
    ReceiveParams receiveParams;
    /**
     * One callback, holding this view, serves every request the view sends.
     */
    HttpCallback callback = new ProductCommentCallback(this);

    public ProductCommentView(Context context) {
        super(context);
    }

    public ProductCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setReceiveParams(ReceiveParams receiveParams) {
        this.receiveParams = receiveParams;
    }

    @Override
    protected void initHolder() {
        // Runs from onFinishInflate before bindViews, so holder is null until inflation finishes.
        holder = new CommentViewHolder();
    }

    @Override
    protected void bindViews() {
        ((TextView) ViewFinder.find(rootView, R.id.tv_optionName)).setText(getResources().getString(R.string.productcomment));
        holder.backView = (ImageView) ViewFinder.find(rootView, R.id.tittle_back);
        holder.buttonLayout = (LinearLayout) ViewFinder.find(rootView, R.id.layout_productcomment_button);
        holder.buttonContainer = (WrapLinearLayout) ViewFinder.find(rootView, R.id.productcomment_button);
        holder.listView = (ListView) ViewFinder.find(rootView, R.id.productcomment_listview);
        holder.noDataView = ViewFinder.find(rootView, R.id.productcomment_nodata);
        holder.noDataImage = (ImageView) ViewFinder.find(rootView, R.id.img_nodata);
        holder.noDataText = (TextView) ViewFinder.find(rootView, R.id.tv_nodata);
        holder.comments = new ArrayList<>();
        // The adapter starts with an empty list; later pages reach it through setItems and
        // addItems rather than through this list.
        holder.adapter = new CommentAdapter(getContext(), holder.comments);
        holder.listView.setAdapter(holder.adapter);
    }

    @Override
    protected void bindListeners() {
        // Only back and retry can be wired at inflation; the type buttons do not exist until the
        // first successful response.
        holder.backView.setOnClickListener(new BackClickListener(this));
        // The retry listener fires only while the no-data view is clickable: showComments sets it
        // clickable in the offline state and showEmpty sets it not clickable.
        holder.noDataView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 商品评价——类型按钮单击监听
     */
    private void setButtonListeners() {
        // Called only from the first-load branch of setCommentdata, after all five buttons have
        // been inflated.
        holder.allButton.setOnClickListener(new AllTypeClickListener(this));
        holder.goodButton.setOnClickListener(new GoodTypeClickListener(this));
        holder.middleButton.setOnClickListener(new MiddleTypeClickListener(this));
        holder.badButton.setOnClickListener(new BadTypeClickListener(this));
        holder.photoButton.setOnClickListener(new PhotoTypeClickListener(this));
        // Load-more requests use the offset the adapter supplies, through PageLoadListener.
        holder.adapter.setListener(new PageLoadListener(this));
    }

    /**
     * 请求商品评价列表
     */
    final void requestComments() {
        // When offline, a toast is shown, startLoading is called on the adapter, and no request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtil.showText(getContext(), getContext().getResources().getString(R.string.net_exception));
            holder.adapter.startLoading();
            return;
        }
        // The dialog is created once on first use and reused for every later request.
        if (holder.progressDialog == null) {
            holder.progressDialog = DialogUtils.createProgressDialog(getContext().getString(R.string.loading), getContext(), true);
        }
        // Only first-page requests (offset 0) show the dialog; load-more requests run without it.
        if (holder.offset == 0) {
            holder.progressDialog.show();
        }
        ProductCommentRequestEntity requestEntity = new ProductCommentRequestEntity();
        requestEntity.setProductCode(receiveParams.productCode);
        requestEntity.setGradeType(holder.gradeType);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels is sent with the request as screenWidth.
        int imageWidth = wm.getDefaultDisplay().getWidth();
        requestEntity.setScreenWidth(imageWidth);
        PageOption pageOption = new PageOption();
        // Pages hold 10 comments; the offset is 0 after a show or type change, or the adapter's
        // value after a load-more.
        pageOption.setLimit(10);
        pageOption.setOffset(holder.offset);
        requestEntity.setPaging(pageOption);

        // The method name must match the string ProductCommentCallback compares the URL against.
        RequestParams params = RequestHelper.buildRequestParams(getContext(), requestEntity, "com_cmall_sharpei_api_ApiGetProductCommentList");
        new HttpHelper(getContext()).request(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiGetProductCommentList", params, ProduceCommentResponseEntity.class, callback);
    }

    /**
     * 隐藏
     */
    public void hideComments() {
        // Resetting firstLoad makes the next successful load rebuild the type buttons from fresh
        // counts.
        holder.commentVisible = false;
        holder.firstLoad = true;
        receiveParams.activity.setSwipeBackEnable(true);
        rootView.setVisibility(GONE);
        receiveParams.overlayLayout.setVisibility(VISIBLE);
        receiveParams.bottomLayout.setVisibility(VISIBLE);
        // Ends page 1048 and restarts the host page: 1033 when sourceType equals FLASH_SOURCE,
        // otherwise 1005, including when sourceType is null.
        AnalyticsUtil.onPageEnd(receiveParams.activity, "1048");
        if (receiveParams.sourceType != null) {
            if (receiveParams.sourceType.equals(AppConstants.FLASH_SOURCE)) {
                AnalyticsUtil.onPageStart(receiveParams.activity, "1033");
            } else {
                AnalyticsUtil.onPageStart(receiveParams.activity, "1005");
            }
        } else {
            AnalyticsUtil.onPageStart(receiveParams.activity, "1005");
        }
    }

    /**
     * 显示
     */
    public void showComments() {
        // Reverses hideComments: the host swipe-back is disabled, and the overlay and bottom bar
        // are hidden while the panel is up.
        rootView.setVisibility(VISIBLE);
        holder.commentVisible = true;
        receiveParams.activity.setSwipeBackEnable(false);
        receiveParams.overlayLayout.setVisibility(GONE);
        receiveParams.bottomLayout.setVisibility(GONE);
        // Every show starts on the first page of 全部, whichever type was selected before the panel
        // was hidden.
        holder.gradeType = "全部";
        holder.offset = 0;
        // Offline: the button row and list are hidden and the no-network image and text are shown;
        // making the no-data view clickable lets a tap retry through RetryClickListener.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            holder.buttonLayout.setVisibility(GONE);
            holder.listView.setVisibility(GONE);
            holder.noDataImage.setBackgroundResource(R.drawable.img_nonet);
            holder.noDataText.setText(getResources().getString(R.string.net_exception));
            holder.noDataView.setBackgroundColor(Color.parseColor("#f9f9f9"));
            holder.noDataView.setVisibility(VISIBLE);
            holder.noDataView.setClickable(true);
        } else {
            holder.noDataView.setVisibility(GONE);
            holder.listView.setVisibility(VISIBLE);
            requestComments();
        }
        // Mirrors the analytics in hideComments: ends page 1033 or 1005, chosen by sourceType, and
        // starts page 1048.
        if (receiveParams.sourceType != null) {
            if (AppConstants.FLASH_SOURCE.equals(receiveParams.sourceType)) {
                AnalyticsUtil.onPageEnd(receiveParams.activity, "1033");
            } else {
                AnalyticsUtil.onPageEnd(receiveParams.activity, "1005");
            }
        } else {
            AnalyticsUtil.onPageEnd(receiveParams.activity, "1005");
        }
        AnalyticsUtil.onPageStart(receiveParams.activity, "1048");
    }

    /**
     * 显示空白页面
     */
    final void showEmpty() {
        // The empty text follows gradeType; for 全部 the button row is hidden because the product
        // has no comments at all, and for the other types it stays visible so the user can switch.
        // A gradeType matching none of the five strings only changes the image.
        holder.noDataImage.setBackgroundResource(R.drawable.img_nodata_default);
        if (holder.gradeType.equals("全部")) {
            holder.noDataView.setBackgroundColor(Color.parseColor("#f9f9f9"));
            holder.buttonLayout.setVisibility(GONE);
            holder.noDataText.setText("暂无评价");
        } else if (holder.gradeType.equals("好评")) {
            holder.noDataView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.buttonLayout.setVisibility(VISIBLE);
            holder.noDataText.setText("暂无好评");
        } else if (holder.gradeType.equals("中评")) {
            holder.noDataView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.buttonLayout.setVisibility(VISIBLE);
            holder.noDataText.setText("暂无中评");
        } else if (holder.gradeType.equals("差评")) {
            holder.noDataView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.buttonLayout.setVisibility(VISIBLE);
            holder.noDataText.setText("暂无差评");
        } else if (holder.gradeType.equals("有图")) {
            holder.noDataView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.buttonLayout.setVisibility(VISIBLE);
            holder.noDataText.setText("暂无有图评价");
        }
        holder.listView.setVisibility(GONE);
        holder.noDataView.setVisibility(VISIBLE);
        // Not clickable, so tapping an empty-state view does not trigger a retry.
        holder.noDataView.setClickable(false);
    }

    /**
     * 设置商品评论数据到UI
     *
     * @param responseEntity 商品评价列表响应Entity
     */
    final void setCommentdata(ProduceCommentResponseEntity responseEntity) {
        // firstLoad is true on the first reply after each show, so the buttons are built once per
        // opening; removeAllViews drops the buttons left from the previous opening.
        if (holder.firstLoad) {
            holder.buttonContainer.removeAllViews();
            View view_comment = inflate(getContext(), R.layout.item_productcomment_button, null);
            holder.allButton = (Button) ViewFinder.find(view_comment, R.id.btn_comment);
            // The total count is shown as it is; the four type counts are capped, so 1200 good
            // comments show as 好评(999+), while 999 shows as 好评(999).
            holder.allButton.setText("  全部(" + responseEntity.getCommentSumCounts() + ")  ");
            // Each button is inflated from its own copy of the same item layout with no parent,
            // and then added to the wrapping container.
            holder.buttonContainer.addView(view_comment);
            View view = inflate(getContext(), R.layout.item_productcomment_button, null);
            holder.goodButton = (Button) ViewFinder.find(view, R.id.btn_comment);
            if (responseEntity.getHighPraiseCounts() > 999) {
                holder.goodButton.setText("  好评(999+)  ");
            } else {
                holder.goodButton.setText("  好评(" + responseEntity.getHighPraiseCounts() + ")  ");
            }
            holder.buttonContainer.addView(view);
            View view2 = inflate(getContext(), R.layout.item_productcomment_button, null);
            holder.middleButton = (Button) ViewFinder.find(view2, R.id.btn_comment);
            if (responseEntity.getCommonPraiseCounts() > 999) {
                holder.middleButton.setText("  中评(999+)  ");
            } else {
                holder.middleButton.setText("  中评(" + responseEntity.getCommonPraiseCounts() + ")  ");
            }
            holder.buttonContainer.addView(view2);
            View view3 = inflate(getContext(), R.layout.item_productcomment_button, null);
            holder.badButton = (Button) ViewFinder.find(view3, R.id.btn_comment);
            if (responseEntity.getLowPraiseCounts() > 999) {
                holder.badButton.setText("  差评(999+)  ");
            } else {
                holder.badButton.setText("  差评(" + responseEntity.getLowPraiseCounts() + ")  ");
            }
            holder.buttonContainer.addView(view3);
            View view4 = inflate(getContext(), R.layout.item_productcomment_button, null);
            holder.photoButton = (Button) ViewFinder.find(view4, R.id.btn_comment);
            if (responseEntity.getPictureCounts() > 999) {
                holder.photoButton.setText("  有图(999+)  ");
            } else {
                holder.photoButton.setText("  有图(" + responseEntity.getPictureCounts() + ")  ");
            }
            holder.buttonContainer.addView(view4);

            // Runs only after all five buttons exist, because resetButtons dereferences each of
            // them; it sets 全部 and offset 0, matching the state showComments set.
            selectType(CommentType.ALL_TYPE);
            setButtonListeners();
            holder.firstLoad = false;
        }
        // offset 0 (a show or type change) replaces the adapter's items; a positive offset from
        // load-more appends this page to them.
        holder.comments = responseEntity.getProductComment();
        if (holder.offset == 0) {
            holder.adapter.setItems(holder.comments);
        } else {
            holder.adapter.addItems(holder.comments);
        }
        // paged.more equal to 1 means the server has further pages, so startLoading is called; any
        // other value calls setLoadTapNext instead.
        if (responseEntity.getPaged().getMore() == 1) {
            holder.adapter.startLoading();
        } else {
            holder.adapter.setLoadTapNext();
        }
        holder.buttonLayout.setVisibility(VISIBLE);
        holder.listView.setVisibility(VISIBLE);
    }

    /**
     * 选择商品评论类型
     *
     * @param type 商品评论类型
     */
    final void selectType(CommentType type) {
        // All buttons are unhighlighted first, so exactly one ends up highlighted; every case
        // resets offset to 0 so the following request fetches page one and replaces the list.
        resetButtons();

        switch (type) {
            case ALL_TYPE:
                holder.gradeType = "全部";
                holder.offset = 0;
                holder.allButton.setBackgroundResource(R.drawable.btn_sollect_delete);
                holder.allButton.setTextColor(getResources().getColor(R.color.color_global_colorwhite));
                break;
            case GOOD_TYPE:
                holder.gradeType = "好评";
                holder.offset = 0;
                holder.goodButton.setBackgroundResource(R.drawable.btn_sollect_delete);
                holder.goodButton.setTextColor(getResources().getColor(R.color.color_global_colorwhite));
                break;
            case MIDDLE_TYPE:
                holder.gradeType = "中评";
                holder.offset = 0;
                holder.middleButton.setBackgroundResource(R.drawable.btn_sollect_delete);
                holder.middleButton.setTextColor(getResources().getColor(R.color.color_global_colorwhite));
                break;
            case BAD_TYPE:
                holder.gradeType = "差评";
                holder.offset = 0;
                holder.badButton.setBackgroundResource(R.drawable.btn_sollect_delete);
                holder.badButton.setTextColor(getResources().getColor(R.color.color_global_colorwhite));
                break;
            case PHOTO_TYPE:
                holder.gradeType = "有图";
                holder.offset = 0;
                holder.photoButton.setBackgroundResource(R.drawable.btn_sollect_delete);
                holder.photoButton.setTextColor(getResources().getColor(R.color.color_global_colorwhite));
                break;
        }
    }

    /**
     * 重置评论类型按钮
     */
    private void resetButtons() {
        // Requires all five buttons to have been created by setCommentdata, or this throws a
        // NullPointerException.
        holder.allButton.setBackgroundResource(R.drawable.btn_comment_unclick);
        holder.goodButton.setBackgroundResource(R.drawable.btn_comment_unclick);
        holder.middleButton.setBackgroundResource(R.drawable.btn_comment_unclick);
        holder.badButton.setBackgroundResource(R.drawable.btn_comment_unclick);
        holder.photoButton.setBackgroundResource(R.drawable.btn_comment_unclick);
        holder.allButton.setTextColor(getResources().getColor(R.color.common_color2));
        holder.goodButton.setTextColor(getResources().getColor(R.color.common_color2));
        holder.middleButton.setTextColor(getResources().getColor(R.color.common_color2));
        holder.badButton.setTextColor(getResources().getColor(R.color.common_color2));
        holder.photoButton.setTextColor(getResources().getColor(R.color.common_color2));
    }

    /**
     * True from showComments until hideComments; false before the first show.
     */
    public boolean isCommentVisible() {
        return holder.commentVisible;
    }

    @Override
    public int getLayoutResource() {
        // Inflated into this view by BaseView.onFinishInflate.
        return R.layout.activity_productcomment;
    }

    /**
     * 商品评论数据存储Holder
     */
    class CommentViewHolder {
        /**
         * Exactly one holder is created per inflation, and it keeps all UI references and request
         * state shared by this view, its listeners and its callback.
         */
        public ImageView backView;
        /** 选择类型的按钮 */
        public LinearLayout buttonLayout;
        /** 存放动态生成的按钮 */
        public WrapLinearLayout buttonContainer;
        /**
         * The five type buttons stay null until the first successful response after inflation.
         */
        public Button allButton;
        public Button goodButton;
        public Button middleButton;
        public Button badButton;
        public Button photoButton;
        /**
         * Reassigned to each response's page by setCommentdata, so it holds only the latest page,
         * not the full list.
         */
        public List<CdogProductComment> comments;
        public ListView listView;
        /** 评价列表Adapter */
        public CommentAdapter adapter;
        public View noDataView;
        public ImageView noDataImage;
        public TextView noDataText;
        /**
         * Created lazily by requestComments and dismissed by ProductCommentCallback.
         */
        public ProgressDialog progressDialog;
        /** 标记量：评价页面可见性 */
        public boolean commentVisible = false;
        /** 标记量：评价类型 */
        public String gradeType = "全部";
        /** 标记量：评价位移量（或页码的变相） */
        public int offset = 0;
        /** 标记量：是否为首次加载评价列表 */
        public boolean firstLoad = true;
    }

    /**
     * 评论类型
     */
    enum CommentType {
        /**
         * Each constant maps in selectType to one gradeType string: 全部, 好评, 中评, 差评 or 有图.
         */
        ALL_TYPE, GOOD_TYPE, MIDDLE_TYPE, BAD_TYPE, PHOTO_TYPE
    }

    /**
     * 外部传入的参数
     */
    public class ReceiveParams {
        /**
         * Its swipe-back is disabled while comments show and enabled again on hide; it is also the
         * context for analytics page events.
         */
        public SwipeBackActivity activity;
        /**
         * Hidden by showComments and shown again by hideComments, together with bottomLayout.
         */
        public RelativeLayout overlayLayout;
        public FrameLayout bottomLayout;
        /**
         * Sent in every request and attached to each analytics event the listeners log.
         */
        public String productCode;
        /**
         * Only compared with FLASH_SOURCE to choose between analytics pages 1033 and 1005; null is
         * treated like any other non-flash value.
         */
        public String sourceType;
    }
}
