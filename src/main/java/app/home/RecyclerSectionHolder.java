/*
 * Plain holder of view references for a home section that shows a recycler view with a text and an
 * image under a section header.
 */
package app.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.view.BaseRecyclerView;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

public class RecyclerSectionHolder
{
    public BaseRecyclerView recycler;
    public HomePageSectionView section;
    public TextView text;
    public ImageView image;
}
