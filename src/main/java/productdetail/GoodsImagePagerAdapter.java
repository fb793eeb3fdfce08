/*
 * Pages a list of product pictures as square, screen-width image views in a ViewPager. setPicInfos
 * builds every view up front into views. getCount then reports Integer.MAX_VALUE and
 * instantiateItem maps each position onto views by modulo, so the pages cycle without end.
 * getItemPosition returns POSITION_NONE, so a fresh setPicInfos makes the pager rebuild its pages.
 * setPicInfos must run before the pager asks for a count, because views is null until then.
 */
package productdetail;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.PicInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GoodsImagePagerAdapter extends PagerAdapter{
	protected ImageLoadingListener imageLoadingListener = new DefaultImageListener();
	private List<View> views;
	private Context context;
	OnItemClickListener itemClickListener;
	
	public GoodsImagePagerAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * An existing list is cleared and reused, so a later call replaces all pages; picInfos must
	 * not be null.
	 */
	public void setPicInfos(List<PicInfo> picInfos) {
		if (views != null) {
			views.clear();
		} else {
			views = new ArrayList<View>();
		}
		for (int i = 0; i < picInfos.size(); i++) {  
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth(context),  DeviceUtils.getScreenWidth(context));
			LinearLayout layout = (LinearLayout)View.inflate(context, R.layout.goodsdetail_viewpager, null);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			ImageView imageView = (ImageView)layout.findViewById(R.id.img_viewpager);
			imageView.setLayoutParams(params);
			// A null entry or URL still gets a page, only without a loaded image, so page indexes
			// stay aligned with picInfos.
			if (picInfos.get(i) != null && picInfos.get(i).getPicNewUrl() != null) {
				ImageLoader2.displayImage(picInfos.get(i).getPicNewUrl(),imageView, null, R.drawable.img_default_big);
			}
			views.add(layout);
		} 
		// With exactly two pictures the pages are added a second time
		if (picInfos.size() == 2) {
			for (int i = 0; i < picInfos.size(); i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth(context),  DeviceUtils.getScreenWidth(context));
				LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.goodsdetail_viewpager, null);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				ImageView imageView = (ImageView) layout.findViewById(R.id.img_viewpager);
				imageView.setLayoutParams(params);
				if (picInfos.get(i) != null && picInfos.get(i).getPicNewUrl() != null) {
					ImageLoader2.displayImage(picInfos.get(i).getPicNewUrl(),imageView, null, R.drawable.img_default_big);
				}
				views.add(layout);
			}
		}
		notifyDataSetChanged();
	}

	// A single picture does not scroll; otherwise pages repeat endlessly
	@Override  
    public int getCount() {  
		if (views.size() == 1) {
			return 1;
		} else {
			return Integer.MAX_VALUE;  
		}
    }  
    @Override  
    public boolean isViewFromObject(View arg0, Object arg1) {  
        return arg0 == arg1;  
    }  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
    }  
    @Override  
    public Object instantiateItem(ViewGroup container, final int position) {  
        // With two pictures doubled to four views, position 6 shows views[2], the copy of the
        // first picture. The listener is replaced on each call, so it holds the latest raw
        // position.
        View view = views.get(position % views.size());
        if (itemClickListener != null) {
        	view.setOnClickListener(new PagerItemClickListener(this, view, position));
        }
        // destroyItem removes nothing, so a view shown before is still in the container and adding
        // it again throws. The catch drops that exception and the existing view is returned.
        try {
        	((ViewPager)container).addView(view, 0); 
		} catch (Exception e) {
		}
        
        return view; 
    }  
    
    @Override
    public Parcelable saveState() {
        return null;
    }
    
    public void clear() {
    	views.clear();
    }
    
    @Override
    public int getItemPosition(Object object) {
    	return POSITION_NONE; 
    }
    
    public void setItemClickListener(OnItemClickListener listener) {
    	itemClickListener = listener;
    }

    public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
