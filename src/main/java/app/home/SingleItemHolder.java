/*
 * Plain holder of view references for a single-item home section: header, item view, two texts and
 * an image.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

public class SingleItemHolder
{
    public HomePageSectionView section;
    public View view;
    public TextView text;
    public TextView subtext;
    public ImageView image;
}
