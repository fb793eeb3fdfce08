/*
 * Supplies guide-screen fragments to a ViewPager in the order they were added; the page count is
 * the list size and each position maps straight to the list index, so an out-of-range index
 * throws.
 */
package guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.BaseGuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    //store fragments
    private List<BaseGuideFragment> fragments = new ArrayList<BaseGuideFragment>();

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * add a fragment to list
     *
     * @param fragment
     */
    public void addFragment(BaseGuideFragment fragment) {
        // Appends only; the adapter never calls notifyDataSetChanged, so fragments added after it
        // is attached need the caller to notify.
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    public BaseGuideFragment getFragment(int i) {
        return fragments.get(i);
    }

}
