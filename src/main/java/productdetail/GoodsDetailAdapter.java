/*
 * Adapter for a product-detail list that always renders a header row at position 0, a tabbed
 * footer row at position 1 and, from position 2 on, one row per description image of the first
 * goods entity. Only goodsList.get(0) is ever read; every bind method pulls its data from that
 * entity and writes into two single holder objects and a set of adapter fields that are filled
 * only when a header or footer view is first inflated, so getView must have inflated those rows
 * before the tab-selection, seckill or animation methods run. The row count comes from getCount
 * and is frozen by the three select*Tab methods through itemCount and fixedCount, which decide
 * whether image rows appear at all. The collect animation draws a temporary image on a transparent
 * layer added to the host activity's decor view, and removeFlyImage takes that layer away again.
 */
package productdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AsyncImageLoader;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NumberFormatUtil;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.common.view.CircularImageView;
import com.jalviria.qianheshengyun.app.common.view.TimeTextView;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.ExpandTagView;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.FlowLayout;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.GoodsListTags;
import com.jalviria.qianheshengyun.app.entity.CdogProductComment;
import com.jalviria.qianheshengyun.app.entity.CommonProblem;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.PcAuthorityLogoModel;
import com.jalviria.qianheshengyun.app.entity.PicInfo;
import com.jalviria.qianheshengyun.app.entity.ProductSkuInfoForApi;
import com.jalviria.qianheshengyun.app.entity.PropertyInfoForProtuct;
import com.jalviria.qianheshengyun.app.entity.Propertyinfo;
import com.jalviria.qianheshengyun.app.entity.response.ActivitySell;
import com.jalviria.qianheshengyun.app.entity.response.ProductActivity;
import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared view state lives in adapter fields rather than per-row tags, so the adapter handles only
 * one header and one footer at a time; when either is re-inflated its holder fields are simply
 * reassigned to the new views.
 */
public class GoodsDetailAdapter extends BaseAdapter {
    /**
     * Used for every inflation, for resource colors and for the login check, so it must stay valid
     * as long as the adapter does.
     */
    Context context;
    private RelativeLayout commentFooter;
    /**
     * item标签
     */
    private TextView commentHint, commentRating, commentCount;
    /**
     * 评论标签
     */
    private RatingBar ratingBar;
    /**
     * 评论内容标签
     */
    private TextView commentTel, commentContent, commentTime;
    private LinearLayout commentLayout;
    /**
     * 评论头像
     */
    private CircularImageView commentHeadPhoto;
    /**
     * Attached to the comment block on every header bind, and only when it is non-null, so setting
     * it later takes effect at the next bind.
     */
    private View.OnClickListener commentClickListener;
    /**
     * Attached to the style row only while the header view is being inflated, so it has to be set
     * before the header row is first requested.
     */
    private View.OnClickListener styleClickListener;
	private List<GoodsResponseEntity> goodsList;

	/**
	 * Prefixed to the market price text in bindSeckill.
	 */
	private final String priceSymbol = "￥";

    private String productCode;

	/**
	 * 图片url列表
	 */
	private List<PicInfo> descPics;
	
	/**
	 * 最小高度
	 */
	private int minHeight;
    /**
     * When true, the header shows freight instead of monthly sales and hides the collect button
     * and the comment block, the footer tab strip is hidden, and bindSeckill shows the
     * struck-through market price instead of the normal-price layout.
     */
    private boolean insideMode;
    /**
     * Indexed 0 to 5 by the select*Tab methods: indexes 0 to 2 are cast to TextView and recolored,
     * 3 to 5 only have their visibility switched, so the list must hold at least six views in that
     * order.
     */
    private List<View> tabViews;
    /**
     * Keeps the last event name seen; bindSeckill overwrites it only when the seckill result
     * carries events, otherwise the previous value is shown again.
     */
    private String eventName = "";
    /**
     * Returned as is by getShopId; bindSeckill assigns it the same literal again.
     */
    private String shopId = "449715200005";
    /**
     * Kept on the adapter rather than in the header holder; it is looked up in initHeaderViews and
     * filled or hidden in bindHeader.
     */
    private GoodsListTags authorityTags;

	public void setInsideMode(boolean insideMode) {
		this.insideMode = insideMode;
	}

	public boolean isInsideMode() {
		return insideMode;
	}

    /**
     * Only stores the references it is given; no views are created until getView runs.
     */
    public GoodsDetailAdapter(Context context,
    		List<GoodsResponseEntity> goodsList,
                              LayoutInflater layoutInflater,
                              List<SeckillResult> seckillResults,
                              List<View> viewList,int minHeight,String productCode) {
        this.seckillResults = seckillResults;
        this.goodsList = goodsList;
        this.context = context;
        this.tabViews = viewList;
        this.minHeight = minHeight;
        this.productCode = productCode;
    }

	/**
	 * Starting value of three rows covers the header, the footer and one image row for the case
	 * where getCount cannot compute a count from the first entity.
	 */
	private int itemCount = 3;
	/**
	 * Set by any select*Tab call; from then on getCount returns whatever itemCount those methods
	 * left instead of recomputing it.
	 */
	private boolean fixedCount = false;
	
	@Override
	public int getCount() {
		// Example: a first entity with 4 description pictures gives 2 + 4 = 6 rows, header and
		// footer followed by images at positions 2 to 5.
		if (null != goodsList && goodsList.size() > 0 && !fixedCount
				&& null != goodsList.get(0).getDiscriptPicList()) {
			itemCount = 2 + goodsList.get(0).getDiscriptPicList().size();
		}
		return itemCount;
	}

	/**
	 * The three row types map directly to positions, so ListView recycles header, footer and image
	 * views separately and a recycled view always matches the inflated layout for its type.
	 */
	private final static int TYPE_HEADER = 0;
	private final static int TYPE_FOOTER = 1;
	private final static int TYPE_IMAGE = 2;
	private final static int TYPE_COUNT = 3;
	
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header, 1 the footer and anything above 1 an image; a negative
		// position drops out of the switch and is treated as a header.
		switch (position) {
		case 0:
			return TYPE_HEADER;
		case 1:
			return TYPE_FOOTER;
		default:
			if (position > 1) {
				return TYPE_IMAGE;
			}
		}
		return TYPE_HEADER;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row type is taken from the position alone, independent of the data.
		int type = getItemViewType(position);
		
		// descPics is reloaded from the first entity on every call, which replaces the empty list
		// set by selectDetailsTab or selectFaqTab; those tabs keep itemCount at 2, so no image
		// position is requested while they are selected.
		if (goodsList != null && goodsList.size() > 0) {
			descPics = goodsList.get(0).getDiscriptPicList();
		}
		// Inflation and holder setup happen only for a fresh view; initHeaderViews and
		// initFooterViews then repoint the shared holders at the new views, while a recycled view
		// keeps the holders it already set up.
		if (null == convertView) {
			switch (type) {
			case TYPE_HEADER:
				convertView = LayoutInflater.from(context).inflate(R.layout.goodsdetailfirst, null);
				initHeaderViews(convertView);
				break;
			case TYPE_FOOTER:
				convertView = LayoutInflater.from(context).inflate(R.layout.goodsdetail_foot, null);
				initFooterViews(convertView);
				break;
			case TYPE_IMAGE:
				convertView = LayoutInflater.from(context).inflate(R.layout.goods_img_detail_item, null);
				break;
			default:
				break;
			}
		}
		
		// Binding runs on every call, recycled or not, so data changes reach the rows after
		// notifyDataSetChanged.
		switch (type) {
		case TYPE_HEADER:
			bindHeader();
			break;
		case TYPE_FOOTER:
			bindFooter();
			break;
		case TYPE_IMAGE:
			// Image rows keep no holder; the ImageView is looked up inside the row each time.
			ImageView imgView = (ImageView) ViewFinder.find(convertView, R.id.goods_img_detail);
			bindDetailImage(position, imgView);
			break;
		default:
			break;
		}
		
		return convertView;
	}

	/**
	 * Image rows start at position 2, so position 2 reads descPics[0], position 3 reads
	 * descPics[1], and so on; nothing is bound while descPics is null or empty.
	 */
	private void bindDetailImage(int position, ImageView imgView) {
		if (null != descPics && descPics.size() > 0) {
			PicInfo pInfo = descPics.get(position - 2);
			// Width and height arrive as strings; only when both are present and not "0" are they
			// parsed and handed to AsyncImageLoader.setViewSize, otherwise the image spans the
			// screen width with wrap-content height.
			if (pInfo.getHeight() != null && pInfo.getWidth() != null && !pInfo.getHeight().equals("0")
					&& !pInfo.getWidth().equals("0")) {
				AsyncImageLoader.setViewSize(imgView,
						Integer.valueOf(pInfo.getWidth()), Integer.valueOf(pInfo.getHeight()));
			} else {
				imgView.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			// The big default drawable is the placeholder, and every image row shares the same
			// loading listener.
			ImageLoader2.displayImage(pInfo.getPicNewUrl(), imgView, this.imageLoadingListener, R.drawable.img_default_big);
		}
	}

	/**
	 * Properties are rebuilt on every footer bind; the tab strip and its listeners exist only
	 * outside inside mode.
	 */
	private void bindFooter() {
		if ((null != goodsList && goodsList.size() != 0)) {
			bindProperties(goodsList.get(0));
			if (isInsideMode()) {
				footerHolder.goodsInfoLayout.setVisibility(View.GONE);
			} else {
				footerHolder.goodsInfoLayout.setVisibility(View.VISIBLE);
				// The FAQ tab and its content are shown only for products whose sea flag is "1".
				if (isTheSea()) {
					footerHolder.faqTab.setVisibility(View.VISIBLE);
					bindFaq(goodsList.get(0));
				} else {
					footerHolder.faqTab.setVisibility(View.GONE);
				}

				// 商品信息
				footerHolder.goodsMsgTab.setOnClickListener(new FirstActionClickListener(this));
				// 图文详情
				footerHolder.detailsTab.setOnClickListener(new SecondActionClickListener(this));
				// 常见问题
				footerHolder.faqTab.setOnClickListener(new ThirdActionClickListener(this));
			}
		}
	}

	/**
	 * Works on a copy of the entity's problem list and clears faqLayout before adding, so
	 * rebinding replaces the entries instead of stacking them; problems with an empty title or
	 * empty content are skipped.
	 */
	private void bindFaq(GoodsResponseEntity entity) {
		List<CommonProblem> faqList = new ArrayList<CommonProblem>();
		faqList.addAll(entity.getCommonProblem());
		if (null != faqList && faqList.size() > 0) {
			footerHolder.faqLayout.removeAllViews();
			for (CommonProblem faq : faqList) {
				if (null != faq && !TextUtils.isEmpty(faq.getTitle()) && !TextUtils.isEmpty(faq.getContent())) {
					LinearLayout faqItemLayout = (LinearLayout) View.inflate(context, R.layout.goodsdetail_faq_item_layout, null);
					
					TextView question = (TextView) faqItemLayout.findViewById(R.id.goodsdetail_faq_question);
					question.setText(faq.getTitle());
					TextView answer = (TextView) faqItemLayout.findViewById(R.id.goodsdetail_faq_answer);
					answer.setText(faq.getContent());
					footerHolder.faqLayout.addView(faqItemLayout);
				}
			}
		}
	}
	
	/**
	 * Points the shared header holder, the authority tag view and the comment fields at the newly
	 * inflated header; the comment widgets are adapter fields rather than holder fields.
	 */
	private void initHeaderViews(View convertView) {
		headerHolder.productName = (TextView) ViewFinder.find(convertView, R.id.tv_product_name);
        headerHolder.styleName = (TextView) ViewFinder.find(convertView, R.id.tv_product_stylename);
        headerHolder.styleLayout = (RelativeLayout) ViewFinder.find(convertView, R.id.layout_product_style);

        headerHolder.insidePriceLayout = ViewFinder.find(convertView, R.id.layout_product_inside_price);
    	headerHolder.flashPriceLayout = ViewFinder.find(convertView, R.id.layout_product_normal_special_flash_price);
    	headerHolder.insideFamilyPrice = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetail_inside_familyprice);
    	headerHolder.insideVipPrice = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetail_inside_vipprice);
    	headerHolder.insideNormalPrice = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetail_inside_normalprice);
    	headerHolder.insideHint = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetail_inside_hint);
    	headerHolder.vipPrice = (TextView) ViewFinder.find(convertView, R.id.tv_produce_vipprice);
        headerHolder.marketPrice = (TextView) ViewFinder.find(convertView, R.id.tv_store_product_marketprice);
        headerHolder.normalPriceLayout = (LinearLayout) ViewFinder.find(convertView, R.id.layout_normalprice);
        headerHolder.normalPrice = (TextView) ViewFinder.find(convertView, R.id.tv_product_normalprice);
        headerHolder.guoneiText = (TextView) ViewFinder.find(convertView, R.id.tv_product_guonei);
        headerHolder.labelText = (TextView) ViewFinder.find(convertView, R.id.tv_product_lable);
        headerHolder.clockView = (TimeTextView) ViewFinder.find(convertView, R.id.tv_product_clock);
        
        headerHolder.saleLayout = (LinearLayout) ViewFinder.find(convertView, R.id.layout_product_sale);
        headerHolder.expandSaleLayout = (RelativeLayout) ViewFinder.find(convertView, R.id.layout_expand_sale);
        headerHolder.saleFlowLayout = (FlowLayout) ViewFinder.find(convertView, R.id.flow_layout);
        headerHolder.saleLabelLayout = (LinearLayout) ViewFinder.find(convertView, R.id.layout_sale_lable);
        headerHolder.downArrow = (ImageView) ViewFinder.find(convertView, R.id.img_down_arrow);
        headerHolder.saleContentView = (ExpandTagView) ViewFinder.find(convertView, R.id.etv_salecontent);

        authorityTags = (GoodsListTags) ViewFinder.find(convertView, R.id.layout_product_tag_list);
        headerHolder.monthSaleCount = (TextView) ViewFinder.find(convertView, R.id.tv_product_monthsalecount);

        
        // The style listener is attached only here, at inflation time.
        if (null != styleClickListener) {
			headerHolder.styleLayout.setOnClickListener(styleClickListener);
		}
        
		headerHolder.collectLayout = (LinearLayout) ViewFinder.find(convertView, R.id.layout_product_collect);
		headerHolder.collectImage = (ImageView) ViewFinder.find(convertView,R.id.img_product_collect);

        // 宝贝评价
		commentLayout = (LinearLayout) ViewFinder.find(convertView, R.id.layout_product_comment);
	    commentHint = (TextView) ViewFinder.find(convertView, R.id.productcomment_hint);
        commentRating = (TextView) ViewFinder.find(convertView, R.id.productcomment_rating);
        commentCount = (TextView) ViewFinder.find(convertView, R.id.productcomment_count);

        commentFooter = (RelativeLayout) ViewFinder.find(convertView, R.id.productcomment_foot);
        commentHeadPhoto = (CircularImageView) ViewFinder.find(convertView, R.id.productcomment_headphoto);
        commentTel = (TextView) ViewFinder.find(convertView, R.id.productcomment_tel);

        ratingBar = (RatingBar) ViewFinder.find(convertView, R.id.progress_ratingBar);

        commentContent = (TextView) ViewFinder.find(convertView, R.id.productcomment_content);
        commentTime = (TextView) ViewFinder.find(convertView, R.id.productcomment_time_style_standard);
	}

	/**
	 * 商品详情visible.gone
	 * @param convertView
	 */
	private void initFooterViews(View convertView) {
		// Points the shared footer holder at the newly inflated footer; the select*Tab methods and
		// the bind methods rely on these fields being set.
		footerHolder.goodsInfoLayout = (LinearLayout) ViewFinder.find(convertView, R.id.ll_goodsdetail_goodsdetailsitem);
		footerHolder.goodsMsgText = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetails_goodsmsg);
		footerHolder.detailsText = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetails_details);
		footerHolder.faqText = (TextView) ViewFinder.find(convertView, R.id.tv_goodsdetails_faq);
		// tab
		footerHolder.goodsMsgTab = (RelativeLayout) ViewFinder.find(convertView, R.id.rl_goodsdetails_goodsmsg);
		footerHolder.detailsTab = (RelativeLayout) ViewFinder.find(convertView, R.id.rl_goodsdetails_details);
		footerHolder.faqTab = (RelativeLayout) ViewFinder.find(convertView, R.id.rl_goodsdetails_faq);
		// container
		footerHolder.detailsLayout = (FlowLayout) ViewFinder.find(convertView, R.id.ll_goodsdetail_details);
		footerHolder.faqLayout = (LinearLayout) ViewFinder.find(convertView, R.id.ll_goodsdetail_faq);
		
		// Both tab containers get the same minimum height, so the footer keeps its height when the
		// selected tab switches between them.
		footerHolder.detailsLayout.setMinHeight(minHeight);
		footerHolder.faqLayout.setMinimumHeight(minHeight);
		footerHolder.tabLine1 = ViewFinder.find(convertView, R.id.tv_goodsdetails_singline1);
		footerHolder.tabLine2 = ViewFinder.find(convertView, R.id.tv_goodsdetails_singline2);
		footerHolder.tabLine3 = ViewFinder.find(convertView, R.id.tv_goodsdetails_singline3);
	}

	/**
	 * Set to true once the collect animation starts.
	 */
	boolean collectAnimating = false;

    /**
     * Flag 0 plays the cancel animation; any other value plays the collect animation. The fly
     * image background is started as a frame animation, and a RefreshRunnable is posted after a
     * delay equal to the sum of all frame durations, e.g. six frames of 50 ms give a 300 ms delay.
     */
    public void playCollectAnimation(int flag){//flag 1:收藏成功  0：取消收藏成功
		createFlyImage();
        if (flag == 0) {
        	headerHolder.collectImage.setBackgroundResource(R.drawable.animation_collect_cancel_six);
        	flyImage.setBackgroundResource(R.anim.anim_collectcancle);
        } else {
        	headerHolder.collectImage.setBackgroundResource(R.drawable.animation_collect_six);
        	flyImage.setBackgroundResource(R.anim.anim_collectok);
		}
        // The cast works only because the anim resources set on flyImage are frame animations
        // whose background is an AnimationDrawable.
        collectAnimation = (AnimationDrawable)flyImage.getBackground();
    	collectAnimation.start();
    	collectAnimating = true;
        int duration = 0;
        for(int i = 0; i<collectAnimation.getNumberOfFrames();i++){
        	duration = duration + collectAnimation.getDuration(i);
        }
        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // has to be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new RefreshRunnable(this), duration);
    }

	/**
	 * Adds a full-size transparent LinearLayout to the activity's decor view so the fly image can
	 * be positioned by margins over the whole window; the decor view is kept in a field for
	 * removal.
	 */
	private ViewGroup addMaskLayout(Activity act) {
		decorView = (ViewGroup) act.getWindow().getDecorView();
		LinearLayout aniLayout = new LinearLayout(act);
		aniLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		aniLayout.setId(R.id.anim_mask_layout);
		aniLayout.setBackgroundResource(android.R.color.transparent);
		decorView.addView(aniLayout);
		return aniLayout;
	}

    private ImageView flyImage;
    private ViewGroup animMaskLayout;
    private ViewGroup decorView;
    
    /**
     * Removes the fly image and then the mask layer from the decor view; it does nothing if no
     * mask was ever created.
     */
    final void removeFlyImage() {
        if(animMaskLayout != null){
        	animMaskLayout.removeView(flyImage);
        	decorView.removeView(animMaskLayout);
       }  
    }

	/**
	 * Reads the on-screen position of the collect icon and uses it as the left and top margins of
	 * the fly image inside the mask layer, so the animation starts over the icon.
	 */
	private void createFlyImage(){
		int[] location = new int[2];
		 headerHolder.collectImage.getLocationOnScreen(location);
   	     int sx = location[0];
    	 int sy = location[1];
		 flyImage = new ImageView(context);
		 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		 			ViewGroup.LayoutParams.WRAP_CONTENT,
		 			ViewGroup.LayoutParams.WRAP_CONTENT);
		 lp.leftMargin = sx ;
		 lp.topMargin = sy ;
		 flyImage.setLayoutParams(lp);
		 // The host activity comes from the static ProductDetailActivity.mDetail, not from the
		 // adapter's context.
		 animMaskLayout = addMaskLayout((Activity) ProductDetailActivity.mDetail);
		 animMaskLayout.addView(flyImage);
	}

	/**
	 * Single instance shared across binds; it always refers to the most recently inflated header
	 * row.
	 */
	ProductHeaderHolder headerHolder = new ProductHeaderHolder();

	/**
	 * View references for the header row, assigned in initHeaderViews and read by bindHeader,
	 * bindSeckill, setVipPrice, clearTags and the collect animation.
	 */
	class ProductHeaderHolder {
		/**
		 * 商品名 内容
		 */
        private TextView productName;
        /** 月销量 */
        private TextView monthSaleCount;
        private TimeTextView clockView;
        private TextView insideFamilyPrice;
        private TextView insideVipPrice, insideNormalPrice, insideHint;//内购
        private View insidePriceLayout;//内购
        private View flashPriceLayout;//flashSale 普通优惠促销
        private TextView vipPrice, marketPrice, normalPrice, labelText, guoneiText;
        private LinearLayout collectLayout;
        
        private LinearLayout normalPriceLayout;

        private RelativeLayout styleLayout;
        private TextView styleName;
        private FlowLayout saleFlowLayout;
        private LinearLayout saleLayout;
        ExpandTagView saleContentView;
        /** 标签，点击显示详情 */
        LinearLayout saleLabelLayout;
        ImageView downArrow;
        private RelativeLayout expandSaleLayout;
		ImageView collectImage;

		private ProductHeaderHolder() {
		}
	}

	/**
	 * Fills the header from the first entity: name, sales or freight, authority tags, style row,
	 * promotions, the collect button, comments and, when seckill data exists, the seckill prices.
	 */
	@SuppressLint("InflateParams")
	private void bindHeader() {
		if (goodsList != null && goodsList.size() > 0) {
			GoodsResponseEntity entity = goodsList.get(0);
			if (isTheSea()) {
				// The img tag's src is the drawable resource id written as a number, and
				// getImageGetter receives that src when Html.fromHtml renders the name, so the sea
				// icon appears in front of the product name.
				String imgStr = "<img src='"+ R.drawable.icon_theseas +"'/> ";
				String productNameStr = imgStr + entity.getProductName();
				// 设置商品名产地文本
				headerHolder.productName.setText(Html.fromHtml(productNameStr,getImageGetter(), null));
			} else {
				headerHolder.productName.setText(entity.getProductName());
			}
			// In inside mode the sales line shows the freight instead of the monthly sales count.
			if (isInsideMode()) {
				headerHolder.monthSaleCount.setText("运费: ￥" + entity.getFreight());
			} else {
				headerHolder.monthSaleCount.setText("月销 " + entity.getSaleNum() + " 件");
			}

			// Authority tags are shown only when the entity carries at least one logo, and
			// replaceViews swaps in a fresh set of views on each bind.
			if (null != entity.getAuthorityLogo() && entity.getAuthorityLogo().size() > 0) {
				authorityTags.setVisibility(View.VISIBLE);
				authorityTags.replaceViews(createAuthorityViews(entity.getAuthorityLogo()), false);
			} else {
				authorityTags.setVisibility(View.GONE);
			}

			// propertyNames is recomputed from the entity on every header bind; an empty result
			// hides the style row.
			propertyNames = buildPropertyText(entity);
			if (!TextUtils.isEmpty(propertyNames)) {
				headerHolder.styleLayout.setVisibility(View.VISIBLE);
				headerHolder.styleName.setText(propertyNames);
			} else {
				headerHolder.styleLayout.setVisibility(View.GONE);
			}
			final List<ProductSkuInfoForApi> skuList = entity.getSkuList();
			// Promotions are built only on the first bind because the gift step inserts into the
			// first SKU's own activity list; without this flag every rebind would prepend another
			// gift entry.
			if (firstBind) {
				// When the entity includes a gift, a synthetic activity named "赠品" with the gift
				// text as remark is placed at index 0 of the first SKU's activity list.
				if (entity.getFlagIncludeGift() == 1 && skuList != null) {
					if (skuList.get(0).getActivityInfo() != null) {
						ActivitySell gift = new ActivitySell();
						gift.setActivityName("赠品");
						gift.setRemark(entity.getGift());
						skuList.get(0).getActivityInfo().add(0, gift);
					}
				}
				if (skuList != null && skuList.size() > 0 
						&& skuList.get(0) != null
						&& skuList.get(0).getActivityInfo() != null 
						&& skuList.get(0).getActivityInfo().size() > 0) {
			        headerHolder.saleLayout.setVisibility(View.VISIBLE);
					activitySells = skuList.get(0).getActivityInfo();
					if (headerHolder.saleContentView != null) {
						headerHolder.saleContentView.removeAllViews();
					}
					// A single activity is shown expanded with its arrow hidden and no tags; two
					// or more produce one tag per activity in the flow layout, a full list in the
					// expandable content and a click toggle on the expand row.
					int rows = activitySells.size();
					if (rows == 1) {
						LinearLayout saleItemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sales_tag_content, null);
						TextView tagnames = (TextView) saleItemLayout.findViewById(R.id.tv_tagname);
						TextView tagcontents = (TextView) saleItemLayout.findViewById(R.id.tv_tagcontent);
						headerHolder.downArrow.setVisibility(View.GONE);// 隐藏底部箭头
						tagnames.setText(activitySells.get(0).getActivityName());// 标签名字
						tagcontents.setText(activitySells.get(0).getRemark()); // 标签 描述
						LinearLayout ll = new LinearLayout(context);
						ll.setOrientation(LinearLayout.VERTICAL);
						ll.addView(saleItemLayout);
						headerHolder.saleContentView.setContentView(ll);
						headerHolder.saleContentView.expand();
					} else {
						LinearLayout saleContentLayout = new LinearLayout(context);
						saleContentLayout.setOrientation(LinearLayout.VERTICAL);
						headerHolder.saleFlowLayout.setVisibility(View.VISIBLE);
						headerHolder.saleFlowLayout.removeAllViews();
						headerHolder.downArrow.setVisibility(View.VISIBLE);
						for (int i = 0; i < rows; i++) {
							ActivitySell activitySell = activitySells.get(i);
							LinearLayout saleItemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sales_tag_content, null);
							TextView tagnames = (TextView) saleItemLayout.findViewById(R.id.tv_tagname);
							TextView tagcontents = (TextView) saleItemLayout.findViewById(R.id.tv_tagcontent);
							tagnames.setText(activitySell.getActivityName());
							tagcontents.setText(activitySell.getRemark());
							// 添加tag
							headerHolder.saleFlowLayout.addView(createSaleTagView(activitySell.getActivityName()));
							saleContentLayout.addView(saleItemLayout);
						}
						headerHolder.saleContentView.setContentView(saleContentLayout);
						headerHolder.expandSaleLayout.setClickable(true);
						headerHolder.expandSaleLayout.setOnClickListener(new ExpandToggleClickListener(this));
					}
				} else {
					headerHolder.saleLayout.setVisibility(View.GONE);
				}
				firstBind = false;
			}
			
			// Parsed as (not "IC_SMG" prefix and "IC" prefix) or inside mode: a code starting
			// "ICX" hides the collect button, one starting "IC_SMG" keeps it, and inside mode
			// hides it whatever the code.
			if (!getProductCode().startsWith("IC_SMG") && getProductCode().startsWith("IC") ||  isInsideMode() ) {
				headerHolder.collectLayout.setVisibility(View.GONE);
			} else {
				headerHolder.collectLayout.setVisibility(View.VISIBLE);
				// Logged-out users always see the empty heart; logged-in users see the filled
				// heart for flag 1 and the empty one for 0, and any other flag leaves the current
				// background unchanged.
				if (!LoginStore.isLoggedIn(context)) {
					headerHolder.collectImage.setBackgroundResource(R.drawable.btn_collect_heart_off);
				} else {
					int flagCollect = entity.getCollectionProduct();
					if (1 == flagCollect) {
						headerHolder.collectImage.setBackgroundResource(R.drawable.btn_collect_heart_on);
					}
					if (flagCollect == 0) {
						headerHolder.collectImage.setBackgroundResource(R.drawable.btn_collect_heart_off);
					}
				}
				headerHolder.collectLayout.setOnClickListener(new CollectClickListener(this,entity));
			}
			// Comments are hidden in inside mode; otherwise they are bound on every header bind.
			if (isInsideMode()) {
				commentLayout.setVisibility(View.GONE);
			} else {
				commentLayout.setVisibility(View.VISIBLE);
				bindComments(entity);
			}
			
			// Only the first seckill result is used.
			if (null != seckillResults && seckillResults.size() > 0) {
				bindSeckill(entity, seckillResults.get(0));
			}
		}
	}

    /**
     * Returns a new getter on each call.
     */
    public Html.ImageGetter getImageGetter() {
        return new DrawableImageGetter(this);
    }

    /**
     * True only when the first entity's flag is exactly the string "1"; goodsList must hold at
     * least one entity.
     */
    private boolean isTheSea() {
    	return "1".equals(goodsList.get(0).getFlagTheSea()) ;
    }

    /**
     * Returns the largest element; the array must not be empty, e.g. {3, 5, 2} gives 5.
     */
    private int maxValue(int values[]) {
		int max = values[0]; // 用数组的第一个元素为max赋初始比较值。
		for (int i = 0; i < values.length; i++) {
			if (values[i] > max)
				max = values[i];
		}
		return max;
	}

    /**
     * Shows the flash-price layout with the seckill sell price as given, with no currency prefix
     * or formatting, and chooses which market-price view to strike through depending on inside
     * mode.
     */
    public void bindSeckill(GoodsResponseEntity entity,SeckillResult secillResult){
    	if(entity!=null&&secillResult!=null){
    		shopId =  "449715200005";
    		headerHolder.flashPriceLayout.setVisibility(View.VISIBLE);
    		headerHolder.vipPrice.setText(secillResult.getSellPrice());
            if(isTheSea()){
            	headerHolder.guoneiText.setVisibility(View.VISIBLE);
            }else{
            	headerHolder.guoneiText.setVisibility(View.GONE);
            }
			if (!TextUtils.isEmpty(secillResult.getMarketPrice())) {
				if (insideMode) {
					headerHolder.normalPriceLayout.setVisibility(View.GONE);
					headerHolder.marketPrice.setVisibility(View.VISIBLE);
					headerHolder.marketPrice.setText(priceSymbol
							+ secillResult.getMarketPrice());
					headerHolder.marketPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					headerHolder.marketPrice.setVisibility(View.GONE);
					headerHolder.normalPriceLayout.setVisibility(View.VISIBLE);
					headerHolder.normalPrice.setText(priceSymbol
							+ secillResult.getMarketPrice());
					headerHolder.normalPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}else{
					headerHolder.marketPrice.setVisibility(View.GONE);
					headerHolder.normalPrice.setVisibility(View.GONE);
			}
            
            // Only the first event's name is taken; an empty event list leaves eventName as it
            // was.
            List<ProductActivity> activityCollection = secillResult.getEvents();
            if(activityCollection != null && activityCollection.size() > 0 ){
            	eventName = activityCollection.get(0).getEventName();//活动名称
            }

            if(!TextUtils.isEmpty(eventName)){
            	headerHolder.labelText.setVisibility(View.VISIBLE);
            	headerHolder.labelText.setText(eventName);
            }else{
            	headerHolder.labelText.setVisibility(View.GONE);
            }
    	}
    }
    
    /**
     * 内购
     * @param vipPriceText
     */
    public void setVipPrice(String vipPriceText){
    	if(null != goodsList.get(0) && null != getProductCode() && getProductCode().startsWith("IC")){
    		headerHolder.insideVipPrice.setText(NumberFormatUtil.formatTwoDecimal(vipPriceText));
    	}
    }

	/** 宝贝说明tags */
	private View createSaleTagView(String tagname) {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(context).inflate(R.layout.sales_tag_layout, null);
		TextView tagNameText = (TextView) view.findViewById(R.id.tv_tag);
		tagNameText.setText(tagname);
		return view;
	}

	/**
	 * Builds one icon-plus-text view per non-null logo model, keeping list order; null entries
	 * produce no view.
	 */
	private List<View> createAuthorityViews(List<PcAuthorityLogoModel> list) {
		List<View> viewList = new ArrayList<View>();
		for (int i = 0; i < list.size(); i++) {
			PcAuthorityLogoModel model = list.get(i);
			if (null != model) {
				View view = View.inflate(context, R.layout.goodsdetail_item_authority, null);
				ImageView ico = (ImageView) view.findViewById(R.id.imageview_hometagico);
				ImageLoader2.displayImage(model.getLogoPic(), ico);
				TextView tag = (TextView) view.findViewById(R.id.textview_hometagname);
				tag.setText(model.getLogoContent());
				viewList.add(view);
			}
		}
		return viewList;
	}
	
	/**
	 * Lists every property as a bracketed key with its value, giving all key columns the pixel
	 * width of the longest key so the values line up.
	 */
	private void bindProperties(GoodsResponseEntity entity) {
		List<Propertyinfo> productDetailsList = new ArrayList<Propertyinfo>();
		productDetailsList.addAll(entity.getPropertyInfoList());
		if (null != productDetailsList && productDetailsList.size() > 0) {
			// Old rows are cleared first, so repeated footer binds do not duplicate properties.
			footerHolder.detailsLayout.removeAllViews();
			int size = productDetailsList.size();
			if (footerHolder.detailsLayout != null) {
				int[] nums = new int[size];

				for (int i = 0; i < size; i++) {
					Propertyinfo properTyinfo = productDetailsList.get(i);
					nums[i] = properTyinfo.getPropertykey().length();
				}
				
				// Length here is a character count; the first key with that count is the one
				// measured, e.g. keys "品牌" and "产地国家" lead to measuring "【产地国家】".
				int maxValue = maxValue(nums);
				String maxHeadStr = null;
				for (int j = 0; j < size; j++) {
					if (productDetailsList.get(j).getPropertykey().length() == maxValue) {
						maxHeadStr = "【" + productDetailsList.get(j).getPropertykey() + "】";
						break;
					}
				}
				
				// 用最长的属性名计算名称列的统一宽度
				LinearLayout layoutItem = (LinearLayout) View.inflate(context, R.layout.propertyitem, null);
				TextView tmp = (TextView) layoutItem.findViewById(R.id.tv_propertyitem_name);
				int maxWidth = (int) tmp.getPaint().measureText(maxHeadStr);
				
				for (int i = 0; i < size; i++) {
					LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.propertyitem, null);
					TextView propertyitem_name = (TextView) ll.findViewById(R.id.tv_propertyitem_name);
					TextView propertyitem = (TextView) ll.findViewById(R.id.tv_propertyitem_property);
					Propertyinfo properTyinfo = productDetailsList.get(i);
					propertyitem_name.setText("【" + properTyinfo.getPropertykey() + "】");
					propertyitem_name.setWidth(maxWidth);
					propertyitem.setText(properTyinfo.getPropertyValue());
					footerHolder.detailsLayout.addView(ll);
				}
			}
		}
	}

	/**
	 * Only the first comment is shown; with no comments the hint switches to "暂无评论" at size 14 and
	 * the rating, count and footer are hidden, and with comments they are shown under a "好评度" hint
	 * at size 16.
	 */
	private void bindComments(GoodsResponseEntity entity) {
		if (commentClickListener != null) {
			commentLayout.setOnClickListener(commentClickListener);
		}
		if (entity == null || entity.getProductComment() == null || entity.getProductComment().size() == 0) {
			commentHint.setText("暂无评论");
			commentHint.setTextSize(14);
			commentRating.setVisibility(View.GONE);
			commentCount.setVisibility(View.GONE);
			commentFooter.setVisibility(View.GONE);
		} else {
			commentHint.setText("好评度");
			commentHint.setTextSize(16);
			commentRating.setVisibility(View.VISIBLE);
			commentCount.setVisibility(View.VISIBLE);
			commentFooter.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(entity.getHighPraiseRate())) {
				// The praise rate is shown as received with "%" appended, e.g. "98" becomes "98%".
				commentRating.setText(new StringBuilder(String.valueOf(entity.getHighPraiseRate())).append("%").toString());
			}
			if (entity.getCommentSumCounts() != null) {
				commentCount.setText(entity.getCommentSumCounts() + "人评论");
			}

			// Each optional field is set only when non-empty, so a missing value leaves whatever
			// text the recycled view already had.
			CdogProductComment cdogProductComment = (CdogProductComment) entity.getProductComment().get(0);
			if (null != cdogProductComment) {
				if (!TextUtils.isEmpty(cdogProductComment.getUserFace())) {
					ImageLoader2.displayImage(cdogProductComment.getUserFace(),
							commentHeadPhoto,
							null,
							R.drawable.icon_personalcenter_headphoto);
				} else {
					commentHeadPhoto.setImageResource(R.drawable.icon_personalcenter_headphoto);
				}
				if (!TextUtils.isEmpty(cdogProductComment.getUserMobile())) {
					commentTel.setText(cdogProductComment.getUserMobile());
				}
				if (!TextUtils.isEmpty(cdogProductComment.getGrade())) {
					// The grade string is parsed as a float for the rating bar.
					ratingBar.setRating(Float.parseFloat(cdogProductComment.getGrade()));
				}
				if (!TextUtils.isEmpty(cdogProductComment.getCommentContent())) {
					commentContent.setText(cdogProductComment.getCommentContent());
				}

				// Combines time, color and style with four-space gaps, e.g. time T, color C and
				// style S give "T    款式:C    规格:S"; missing parts are left out.
				String time = "";
				if (!TextUtils.isEmpty(cdogProductComment.getCommentTime())) {
					time = new StringBuilder(String.valueOf(cdogProductComment.getCommentTime())).append("    ").toString();
				}
				if (!TextUtils.isEmpty(cdogProductComment.getSkuColor())) {
					time = new StringBuilder(String.valueOf(time)).append("款式:")
							.append(cdogProductComment.getSkuColor())
							.append("    ").toString();
				}
				if (!TextUtils.isEmpty(cdogProductComment.getSkuStyle())) {
					time = new StringBuilder(String.valueOf(time)).append("规格:")
							.append(cdogProductComment.getSkuStyle()).toString();
				}
				commentTime.setText(time);
			}
		}
	}

    /**
     * Freezes the row count at header plus footer plus every description image, so the images
     * appear below the footer; both footer containers are hidden, and tab 0 with indicator 3 is
     * highlighted both in the footer and in tabViews.
     */
    public void selectGoodsTab() {
    	fixedCount = true;
		if (null != goodsList && goodsList.size() > 0 && null != goodsList.get(0).getDiscriptPicList()) {
			itemCount = 2 + goodsList.get(0).getDiscriptPicList().size();
			descPics = goodsList.get(0).getDiscriptPicList();
		}
		
		footerHolder.tabLine1.setVisibility(View.VISIBLE);
		footerHolder.tabLine2.setVisibility(View.INVISIBLE);
		footerHolder.tabLine3.setVisibility(View.INVISIBLE);
		// 商品参数
		footerHolder.detailsLayout.setVisibility(View.GONE);
		// 常见问题
		footerHolder.faqLayout.setVisibility(View.GONE);
		
		// The highlight color comes from the pay SDK's resources.
		footerHolder.goodsMsgText.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
		footerHolder.detailsText.setTextColor(Color.BLACK);
		footerHolder.faqText.setTextColor(Color.BLACK);
		((TextView)tabViews.get(0)).setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
		((TextView)tabViews.get(1)).setTextColor(Color.BLACK);
		((TextView)tabViews.get(2)).setTextColor(Color.BLACK);
		
		tabViews.get(3).setVisibility(View.VISIBLE);
		tabViews.get(4).setVisibility(View.INVISIBLE);
		tabViews.get(5).setVisibility(View.INVISIBLE);

		// Refreshing makes getCount return the frozen itemCount and rebinds every row.
		notifyDataSetChanged();
	}
    
    /**
     * 适用adapter 图文详情
     */
	public void selectDetailsTab() {
		// With two rows only the header and footer are drawn, so the property list in the footer
		// replaces the images.
		itemCount = 2;
		fixedCount = true;
		footerHolder.tabLine1.setVisibility(View.INVISIBLE);
		footerHolder.tabLine2.setVisibility(View.VISIBLE);
		footerHolder.tabLine3.setVisibility(View.INVISIBLE);
		//适用adapter 图文详情
        descPics = new ArrayList<PicInfo>();
		// 商品参数
		footerHolder.detailsLayout.setVisibility(View.VISIBLE);
		// 常见问题
		footerHolder.faqLayout.setVisibility(View.GONE);
		
		// 选中的Tab颜色
		footerHolder.goodsMsgText.setTextColor(Color.BLACK);
		footerHolder.detailsText.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
		footerHolder.faqText.setTextColor(Color.BLACK);
		((TextView)tabViews.get(0)).setTextColor(Color.BLACK);
		((TextView)tabViews.get(1)).setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
		((TextView)tabViews.get(2)).setTextColor(Color.BLACK);
		
		tabViews.get(3).setVisibility(View.INVISIBLE);
		tabViews.get(4).setVisibility(View.VISIBLE);
		tabViews.get(5).setVisibility(View.INVISIBLE);
		notifyDataSetChanged();//刷新
	}
	
	/**
	 * 适用adapter 常见问题
	 */
	public void selectFaqTab() {
		// Same two-row count as the details tab, but the FAQ container is shown and the property
		// container is hidden.
		itemCount = 2;
		fixedCount = true;

		footerHolder.tabLine1.setVisibility(View.INVISIBLE);
		footerHolder.tabLine2.setVisibility(View.INVISIBLE);
		footerHolder.tabLine3.setVisibility(View.VISIBLE);

		//适用adapter 常见问题
        descPics = new ArrayList<PicInfo>();
        
		// 商品参数
		footerHolder.detailsLayout.setVisibility(View.GONE);
		// 常见问题
		footerHolder.faqLayout.setVisibility(View.VISIBLE);
		
		// 选中的Tab颜色
		footerHolder.detailsText.setTextColor(Color.BLACK);
		footerHolder.goodsMsgText.setTextColor(Color.BLACK);
		footerHolder.faqText.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
		((TextView)tabViews.get(0)).setTextColor(Color.BLACK);
    	((TextView)tabViews.get(1)).setTextColor(Color.BLACK);
    	((TextView)tabViews.get(2)).setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
    	
		tabViews.get(3).setVisibility(View.INVISIBLE);
		tabViews.get(4).setVisibility(View.INVISIBLE);
		tabViews.get(5).setVisibility(View.VISIBLE);
		notifyDataSetChanged();//刷新
	}

    /**
     * Takes effect only for header views inflated after this call.
     */
    public void setStyleClickListener(View.OnClickListener styleClickLsitener) {
        styleClickListener = styleClickLsitener;
    }

    /**
     * Applied on every bind of the comment block.
     */
    public void setCommentClickListener(View.OnClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Returns the shop id literal.
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * The running frame animation of the fly image, replaced each time playCollectAnimation runs.
     */
    AnimationDrawable collectAnimation;
    CollectListener collectListener;
	private List<ActivitySell> activitySells;

	
    /**
     * Callback with the clicked position, stored through setCollectListener.
     */
    public static interface CollectListener {
        public void onCollectGoodsClick(int position);
    }
    
    /**
     * Clears the selected-tag list and refreshes only when that list exists, then stops the
     * countdown clock if the header has been inflated.
     */
    public void clearTags(){
		if (null != selectedTags) {
			selectedTags.clear();
			notifyDataSetChanged();
		}
		if (headerHolder.clockView != null) {
			headerHolder.clockView.stop();
		}
    }

    /**
     * Header style text; set by setPropertyNames, but every header bind overwrites it with
     * buildPropertyText.
     */
    private String propertyNames = "";
    private List<String> selectedTags;
    private List<SeckillResult> seckillResults;
    /**
     * Cleared after the first header bind, so the promotion section is built once per adapter.
     */
    private boolean firstBind = true;

    /**
     * Joins, each followed by two spaces, the key names of properties that offer more than one
     * value, e.g. color with 3 values and size with 1 value gives "颜色  ".
     */
    public String buildPropertyText(GoodsResponseEntity entity) {
        StringBuffer properties = new StringBuffer();
        List<PropertyInfoForProtuct> propertyList = entity.getPropertyList();
        if (null != propertyList && propertyList.size() > 0) {
			for (int i = 0; i < propertyList.size(); i++) {
				if (null != propertyList.get(i)
					&& null != propertyList.get(i).getPropertyValueList()
						&& propertyList.get(i).getPropertyValueList().size() > 1) {
					properties.append(propertyList.get(i).getPropertyKeyName()).append("  ");
				}
			}
		}
        return properties.toString();
    }

    /**
     * Stores the text and asks for a refresh.
     */
    public void setPropertyNames(String propertyNames){
        this.propertyNames = propertyNames;
        notifyDataSetChanged();
    }
    
    /**
     * View references for the footer row, assigned in initFooterViews and read by bindFooter,
     * bindFaq, bindProperties and the select*Tab methods.
     */
    private class ProductFooterHolder {
		/**
		 * 商品信息llTab
		 */
		RelativeLayout goodsMsgTab;
		/**
		 * 商品详情llTab
		 */
		RelativeLayout detailsTab;
		/**
		 * 常见问题llTab
		 */
		RelativeLayout faqTab;
		
		/**
		 * 商品参数Layout
		 */
		FlowLayout detailsLayout;
		/**
		 * 常见问题容器
		 */
		LinearLayout faqLayout;
		/**
		 * 商品信息layout
		 */
		LinearLayout goodsInfoLayout;
		
		/**
		 * 商品信息text
		 */
		TextView goodsMsgText;
		/**
		 * 商品详情
		 */
		TextView detailsText;
		/**
		 * 常见问题
		 */
		TextView faqText;
		/**
		 * tab下面的横线
		 */
		View tabLine1, tabLine2, tabLine3;
	}
    
	/**
	 * Single instance shared across binds; it always refers to the most recently inflated footer
	 * row.
	 */
	private ProductFooterHolder footerHolder = new ProductFooterHolder();
    
    /**
     * Stores the listener for collect clicks.
     */
    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

	/**
	 * One listener instance shared by every image row.
	 */
	private ImageLoadingListener imageLoadingListener = new DefaultImageListener();

    /**
     * The code fixed at construction, used to decide collect visibility and whether the inside VIP
     * price is shown.
     */
    public String getProductCode() {
		return productCode;
	}

}
