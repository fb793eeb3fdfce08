/*
 * Pages a fixed list of views with no end: with two or more views it reports a near-unlimited page
 * count and maps each position back onto the list by remainder. The same view objects are shown
 * again and again, and destroyItem leaves them in place, so each view is detached from any current
 * parent before it is added again.
 */
package app.home;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter
{
    private List<View> views;

    public BannerPagerAdapter(List<View> views, Context context)
    {
        this.views = views;
    }

    @Override
    public int getCount()
    {
        if (views != null)
        {
            if (views.size() == 1)
                return 1;
            // With several views the count is effectively unbounded so swiping never reaches an
            // end; a single view stays at one page so it cannot scroll.
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = null;
        if (views != null)
        {
            if (views.size() > 0)
            {
                // Wraps the position onto the list, e.g. position 7 with 3 views shows the view at
                // index 1.
                view = views.get(position % views.size());
                try
                {
                    // The view may still be attached from an earlier position, so it is removed
                    // first to avoid adding a child that already has a parent.
                    if (view.getParent() instanceof ViewGroup)
                        ((ViewGroup) view.getParent()).removeView(view);
                    ((ViewPager) container).addView(view, 0);
                } catch (Exception e)
                {

                }
            }
        }

        return view;
    }

    @Override
    public void finishUpdate(View container)
    {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void startUpdate(View container)
    {

    }
}
