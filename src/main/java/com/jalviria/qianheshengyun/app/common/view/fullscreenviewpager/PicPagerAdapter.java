/*
 * Supplies the pager with one zoomable photo view per PicInfo, loads each image by its URL, and
 * remembers the page the pager marks as primary. Taps on any page go through a PhotoTapListener to
 * the single tapListener, which FullScreeViewPagerView sets to itself.
 */
package com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.easeui.widget.photoview.EasePhotoView;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.PicInfo;

import java.util.List;

public class PicPagerAdapter extends PagerAdapter {

	private List<PicInfo> picInfos;
	private EasePhotoView primaryView;
	PhotoTapCallback tapListener;

	public PicPagerAdapter(Context context, List<PicInfo> picInfos) {

		this.picInfos = picInfos;
	}

	@Override
	public int getCount() {

		// A null list counts as zero pages.
		return picInfos == null ? 0 : picInfos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		EasePhotoView mCover = new EasePhotoView(container.getContext());
		// An empty or null URL leaves the page blank but still adds it, so the page count stays
		// equal to the list size.
		String url = picInfos.get(position).getPicNewUrl();
		//若图片url不为空则设置图片
		if (!TextUtils.isEmpty(url)) {
			ImageLoader2.displayImage(url, mCover);
		}
		container.addView(mCover, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each page gets its own listener, which holds this adapter and reads tapListener when a
		// tap arrives.
		mCover.setOnPhotoTapListener(new PhotoTapListener(this));

		return mCover;
	}

	public void setTapListener(PhotoTapCallback tapListener) {
		this.tapListener = tapListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// setDate replaces the whole list, so every page is built again from it.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0 == arg1;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The pager calls this with the page it is showing; hide reads it to reset that page's
		// zoom.
		primaryView = (EasePhotoView) object;
	}

	public EasePhotoView getPrimaryView() {
		return primaryView;
	}

	interface PhotoTapCallback {

		void onTap();
	}
}
