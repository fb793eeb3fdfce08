/*
 * Backs a tabbed ViewPager with a fixed list of fragments and a parallel list of titles. The page
 * count comes from the fragment list, so titles must have at least as many entries or getPageTitle
 * throws IndexOutOfBoundsException.
 */
package app.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTabPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private ArrayList<String> titles;
	public OrderTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
		super(fm);
		this.fragments=fragments;
		this.titles=titles;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	@Override
	public int getCount() {
		return fragments.size();
	}

}
