/*
 * Serves a fixed list of ready-made views as ViewPager pages. A page's view is added to the
 * container when the page is created and removed when it is destroyed.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成的View作为页面的ViewPager适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

	private List<View> views;

	public ImagePagerAdapter(List<View> views, Context context) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The view itself is the page key. A view can have only one parent, so each list entry
		// must be a separate view that isn't attached elsewhere.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
