/*
 * Shows a list of pictures in a full-screen pager with a row of page dots, and slides it in from
 * and back out toward a given view. initView inflates the layout once and gives the adapter the
 * same list that setDate later refills. Data therefore goes in through setDate, and nothing is
 * visible until showAt runs. showAt stores the offsets that hide reuses. The animation listeners
 * and the page listener read this view's package-visible fields to report show and hide to a
 * FullScreenCallback and to keep the dots in step with the current page.
 */
package com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.utils.Logger;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.entity.PicInfo;

import java.util.ArrayList;
import java.util.List;

public class FullScreeViewPagerView extends FrameLayout implements PicPagerAdapter.PhotoTapCallback {

	public static String TAG = FullScreeViewPagerView.class.getSimpleName();
	private Context context;
	/**有点击效果的背景view*/
	private View backgroundView;
	private View rootView;
	/**
	 * Package-visible, like bigImageViewListener and containerLayout, so the listener classes
	 * beside this one can read the current item and reach the callback.
	 */
	ViewPager viewPager;
	private List<PicInfo> picInfos;
	private PicPagerAdapter adapter;
	/**显示与隐藏的回调*/
	FullScreenCallback bigImageViewListener;
	/**页面布局*/
	RelativeLayout containerLayout;
	/**图标容器，选中的图标为enabled状态*/
	private LinearLayout pointLayout;
	private OnClickListener backgroundClickListener;
	/**
	 * Set true at the start of showAt and false at the start of hide, before its animation runs,
	 * so it already reads false while the view is still sliding out.
	 */
	private boolean showing = false;

	public FullScreeViewPagerView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public FullScreeViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public FullScreeViewPagerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public void initView() {
		
		// Inflated with no parent and added below; removeAllViews first means a repeated initView
		// call leaves only the new layout as the child.
		rootView = LayoutInflater.from(context).inflate(R.layout.fullscreen_viewpage, null);
		containerLayout = (RelativeLayout) rootView.findViewById(R.id.fullscreenviewpager_layout);
		viewPager = (ViewPager) rootView.findViewById(R.id.fullscreenviewpager_viewpager);
		pointLayout = (LinearLayout) rootView.findViewById(R.id.fullscreenviewpager_pointlayout);
		backgroundView = rootView.findViewById(R.id.fullscreenviewpager_background);
		if (backgroundClickListener != null) {
			backgroundView.setOnClickListener(backgroundClickListener);
		}
		// 默认隐藏
		containerLayout.setVisibility(View.GONE);
		removeAllViews();
		addView(rootView);
		// 初始化数据
		picInfos = new ArrayList<PicInfo>();
		// The adapter keeps this exact list instance, so setDate refills it in place instead of
		// replacing it.
		adapter = new PicPagerAdapter(context, picInfos);
		setAdapter(adapter);
		adapter.setTapListener(this);
	}

	/**设置数据*/
	public void setDate(List<PicInfo> urls) {
		// Changes the list the adapter holds, then notifyDataSetChanged rebuilds every page
		// because getItemPosition answers POSITION_NONE. A null argument throws at addAll. The
		// dots are rebuilt all disabled, then the current item's dot is enabled; the pager's
		// current item is not reset here.
		picInfos.clear();
		picInfos.addAll(urls);
		adapter.notifyDataSetChanged();
		createPointViews(urls);
		selectPoint(viewPager.getCurrentItem());
	}

	/**初始化完成后调用，加载指定地方，动画和点阵*/
	int deltaX, deltaY;

	/**
	 * Jumps to index without a paging animation and makes the container visible. It then slides
	 * the pager from an offset back to rest while the background fades in, both over 500 ms. The
	 * offset is the gap between the centers of this view and selfView in window coordinates. With
	 * selfView centered at (100, 200) and this view at (360, 640), deltaX is 260 and deltaY is
	 * 440, so the pager starts 260 px right and 440 px up.
	 */
	public void showAt(View selfView, int index) {
		showing = true;
		viewPager.setCurrentItem(index, false);// 不加载动画
		containerLayout.setVisibility(View.VISIBLE);
		selectPoint(index);
		// 坐标
		int[] selfLoction = new int[2];
		selfView.getLocationInWindow(selfLoction);
		// 中心点坐标
		int selfViewCenterX = selfLoction[0] + selfView.getWidth() / 2;
		int selfViewCenterY = selfLoction[1] + selfView.getHeight() / 2;
		// 本视图的中心点
		int[] selfLaout = new int[2];
		this.getLocationInWindow(selfLaout);
		// 算出偏移值
		int childLayoutCenterX = selfLaout[0] + getWidth() / 2;
		int childLayoutCenterY = selfLaout[1] + getHeight() / 2;
		deltaX = childLayoutCenterX - selfViewCenterX;
		deltaY = childLayoutCenterY - selfViewCenterY;
		Logger.logDebug(TAG, deltaX + "," + deltaY);
		Animation anim = new TranslateAnimation(deltaX, 0, -deltaY, 0);
		anim.setDuration(500);
		anim.setRepeatCount(0);
		Animation anim2 = new AlphaAnimation(0, 1);
		anim2.setDuration(500);
		anim2.setRepeatCount(0);
		backgroundView.startAnimation(anim2);
		viewPager.startAnimation(anim);
		// ShowAnimationListener reports onShowStart to the callback when this slide begins.
		anim.setAnimationListener(new ShowAnimationListener(this));
	}

	/**创建点阵，默认全部未选中*/
	private void createPointViews(List<PicInfo> showUrls) {
		// Clears the old dots so there is one dot per item. The single LayoutParams object is
		// shared by every dot: 14 dp square with a 10 px left margin.
		pointLayout.removeAllViews();
		int pointSize = DensityUtils.dip2px(context, 14);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pointSize, pointSize);
		layoutParams.leftMargin = 10;
		for (int i = 0; i < showUrls.size(); i++) {
			ImageView point = new ImageView(context);
			point.setBackgroundResource(R.drawable.point_background);
			point.setLayoutParams(layoutParams);
			point.setEnabled(false);
			pointLayout.addView(point);
		}
	}

	public void hide() {
		showing = false;
		// Reverses the slide in showAt using the deltas it last stored; before any showAt both are
		// 0, so the pager stays in place while the background fades out. The zoom is reset to 1 on
		// the adapter's primary view, which the pager sets through setPrimaryItem.
		Animation anim = new TranslateAnimation(0, deltaX, 0, -deltaY);
		anim.setDuration(500);
		anim.setRepeatCount(0);
		Animation anim2 = new AlphaAnimation(1, 0);
		anim2.setDuration(500);
		anim2.setRepeatCount(0);
		backgroundView.startAnimation(anim2);
		viewPager.startAnimation(anim);
		anim.setAnimationListener(new HideAnimationListener(this));
		adapter.getPrimaryView().setScale(1f);
	}

	public void setAdapter(PicPagerAdapter adapter2) {
		viewPager.setAdapter(adapter2);
		// Each call installs a new PageChangeListener, which moves the enabled dot and resets zoom
		// when the page changes.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	/**图片大图显示与隐藏的回调*/
	public void setBigImageViewListenter(FullScreenCallback listenter) {
		this.bigImageViewListener = listenter;
	}

	void selectPoint(int pos) {
		try {
			// Enables only the dot at pos. A pos outside 0 to count-1 leaves every dot disabled,
			// and with no dots nothing happens.
			if (pointLayout.getChildCount() > 0) {
				for (int i = 0; i < pointLayout.getChildCount(); i++) {
					if (i == pos) {
						pointLayout.getChildAt(i).setEnabled(true);
					} else {
						pointLayout.getChildAt(i).setEnabled(false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowingBigImage() {
		return showing;
	}

	/** 背景点击 */
	public void setBackgroundClickListenter(OnClickListener backgroundClickListener) {
		// Applied at once, because the background view already exists after construction.
		this.backgroundClickListener = backgroundClickListener;
		backgroundView.setOnClickListener(backgroundClickListener);
	}

	/**显示与隐藏的回调*/
	public static interface FullScreenCallback {
		/**显示动画开始回调*/
		void onShowStart();

		/**
		 * Both hide callbacks receive the pager's current item, one when the hide animation starts
		 * and one when it ends.
		 */
		void onHideStart(int pos);

		void onHideEnd(int pos);

	}

	/**
	 * Reached through PhotoTapListener on a single tap on any picture, so tapping closes the
	 * viewer.
	 */
	@Override
	public void onTap() {
		// 点击手势
		hide();
	}
}
