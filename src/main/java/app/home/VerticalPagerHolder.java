/*
 * Plain holder for a layout and the vertical pager inside it.
 */
package app.home;

import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.common.view.VerticalPager;

public class VerticalPagerHolder
{
    public LinearLayout layout;
    public VerticalPager pager;
}
