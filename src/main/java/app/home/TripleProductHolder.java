/*
 * Plain holder of view references for a row of three products under a section header.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.common.view.PriceTextView;

public class TripleProductHolder
{
    public HomePageSectionView section;
    /**
     * Each array has three slots, indexed 0 to 2, one per product, giving its cell view, price,
     * title, image, overlay image and subtitle.
     */
    public View[] views = new View[3];
    public PriceTextView[] priceTexts = new PriceTextView[3];
    public TextView[] titles = new TextView[3];
    public ImageView[] images = new ImageView[3];
    public ImageView[] overlayImages = new ImageView[3];
    public TextView[] subtitles = new TextView[3];
}
