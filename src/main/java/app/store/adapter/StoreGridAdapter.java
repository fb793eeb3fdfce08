/*
 * Fills one grid cell of the store product list for each StoreItem. createView inflates the cell
 * layout, and bindView looks up its child views through ViewFinder's per-view cache. bindView then
 * loads the picture, writes the name and both prices, and shows or hides a sold-out overlay
 * according to the item's stock text.
 */
package app.store.adapter;

import ui.adapter.BaseListAdapter;
import app.utils.ViewFinder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.StoreItem;

import java.util.List;

public class StoreGridAdapter extends BaseListAdapter<StoreItem> {

    public StoreGridAdapter(Context context, List<StoreItem> items) {
        super(context, items);
    }

    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.store_gridview_product_item, container, false);
    }

    @Override
    protected void bindView(int position, StoreItem item, View view) {
        ImageView pdProductImg = (ImageView) ViewFinder.findViewCached(view, R.id.product_img);
        TextView tvProductName = (TextView) ViewFinder.findViewCached(view, R.id.product_name);
        TextView tvSellPrice = (TextView) ViewFinder.findViewCached(view, R.id.sell_price);
        TextView tvMarketPrice = (TextView) ViewFinder.findViewCached(view, R.id.market_price);
        ImageView imgSoldOutBg = (ImageView) ViewFinder.findViewCached(view, R.id.img_soldout_bg);
        TextView tvSoldOut = (TextView) ViewFinder.findViewCached(view, R.id.tv_soldout);

        // 加载图片
        ImageLoader2.displayImage(item.imgUrl, pdProductImg, -1);
        tvProductName.setText(item.productName);
        tvSellPrice.setText("￥" + item.currentPrice);
        tvMarketPrice.setText("￥" + item.originalPrice);
        // The original price is drawn struck through, and the flag is set on every bind because it
        // lives on the paint of a TextView that recycled cells reuse.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Any stock text other than exactly "有货" (in stock) counts as unavailable, and that text
        // is what the overlay shows; a null stockNum also takes this branch.
        if (!"有货".equals(item.stockNum)) {
            tvSoldOut.setText(item.stockNum);
            imgSoldOutBg.setVisibility(View.VISIBLE);
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            imgSoldOutBg.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.GONE);
        }
    }
}
