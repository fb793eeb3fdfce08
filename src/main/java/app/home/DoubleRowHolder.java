/*
 * Plain holder of view references for a two-column home row: a section header, a layout, two title
 * and subtitle slots, and four images.
 */
package app.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

public class DoubleRowHolder
{
    public HomePageSectionView section;
    public LinearLayout layout;
    public TextView[] titles = new TextView[2];
    public TextView[] subtitles = new TextView[2];
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
}
