/*
 * Plain holder of view references for a product row with two layouts, four images, two name texts
 * and four price texts.
 */
package app.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.view.PriceTextView;

public class ProductPriceHolder
{
    public LinearLayout layoutOne;
    public LinearLayout layoutTwo;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public TextView textOne;
    public PriceTextView priceOne;
    public TextView textTwo;
    public PriceTextView priceTwo;
    public PriceTextView priceThree;
    public PriceTextView priceFour;
}
