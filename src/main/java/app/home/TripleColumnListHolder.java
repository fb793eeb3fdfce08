/*
 * Plain holder of view references for a three-column list row under a section header.
 */
package app.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

public class TripleColumnListHolder
{
    public HomePageSectionView section;
    public LinearLayout layout;
    /**
     * Each array has three slots, indexed 0 to 2, one per column.
     */
    public TextView[] titles = new TextView[3];
    public TextView[] subtitles = new TextView[3];
    public ImageView[] images = new ImageView[3];
    public RelativeLayout[] containers = new RelativeLayout[3];
}
