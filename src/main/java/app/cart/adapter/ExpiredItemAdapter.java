/*
 * List adapter that shows invalid cart lines, each with name, quantity text and a product image. A
 * row is inflated once and its child views are kept in a holder stored as the view's tag, so
 * recycled rows skip the lookups. A null list is treated as empty: count 0, no item, and rows left
 * unbound.
 */
package app.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.List;

public class ExpiredItemAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so changes to it are seen by the next getCount or
     * getView.
     */
    private List<SkuGoodsInfoEntity> items;
    private Context context;
    private ImageLoadingListener imageLoader;

    public ExpiredItemAdapter(Context context, List<SkuGoodsInfoEntity> items) {
        this.imageLoader = new DefaultImageListener();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so an item's id changes when it moves.
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shop_trolley_expired_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        if (items != null) {
            SkuGoodsInfoEntity item = items.get(position);
            // A null entry leaves a recycled row showing whatever it was last bound to.
            if (item != null) {
                holder.nameView.setText(item.getSku_name());
                holder.countView.setText(String.format(context.getString(R.string.shop_trolley_count), item.getSku_num()));
                String url = item.getPic_url();
                // A null or empty picture URL falls back to the default image, which also replaces
                // any picture left from a recycled row.
                if (url != null && !url.isEmpty()) {
                    ImageLoader2.displayImage(url, holder.goodsIcon, imageLoader);
                } else
                    holder.goodsIcon.setImageResource(R.drawable.img_default);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
        TextView countView;
        ImageView goodsIcon;
    }
}
