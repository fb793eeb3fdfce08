/*
 * RecyclerView adapter for a product gallery. createHolder inflates a cell and caches its image,
 * name, price and overseas-flag views in a GalleryViewHolder, and bindItem fills them from the
 * product info of the entity at that position. When a GalleryItemListener has been set, each bound
 * cell gets a GalleryClickListener that reports the entity back through that listener, so
 * setListener must be called before cells are bound for their clicks to be wired.
 */
package app.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.PriceTextView;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

import java.util.List;

public class HomeGalleryAdapter extends RecyclerView.Adapter
{
    private LayoutInflater inflater;
    /**
     * Package-visible so GalleryClickListener can look up the clicked entity.
     */
    List<HomeRowContentEntity> items;

    public HomeGalleryAdapter(final Context context, final List<HomeRowContentEntity> items)
    {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from createHolder, so the cast to GalleryViewHolder holds for all
        // view types.
        bindItem((GalleryViewHolder)holder, position);
    }

    /**
     * Caches the cell's child views so binding needs no repeated lookups.
     */
    public static class GalleryViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image;
        PriceTextView priceText;
        TextView nameText;
        ImageView overseasIcon;

        public GalleryViewHolder(final View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public GalleryViewHolder createHolder(final ViewGroup parent, int viewType)
    {
        View rowView = this.inflater.inflate(R.layout.item_home_gallery, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(rowView);
        holder.image = (ImageView)rowView.findViewById(R.id.imageview_goodsimg);
        holder.overseasIcon = (ImageView)rowView.findViewById(R.id.iv_overseas_purchase);
        holder.priceText = (PriceTextView)rowView.findViewById(R.id.textview_goodsprice);
        holder.nameText = (TextView)rowView.findViewById(R.id.textview_goodsname);

        return holder;
    }

    public void bindItem(final GalleryViewHolder holder, final int position)
    {
        // Entries that are null or lack product info are skipped, leaving whatever a recycled
        // holder showed before.
        if (items != null && items.size() > 0 && items.get(position) != null
                && items.get(position).getProductInfo() != null)
        {
            ImageLoader2.displayImage(items.get(position).getProductInfo().getMainpicUrl(),
                    holder.image, new DefaultImageListener(), R.drawable.bg_loading_index);
            holder.nameText.setText(items.get(position).getProductInfo().getProductName());
            holder.priceText.setText(items.get(position).getProductInfo().getSellPrice());
            FlagSeaHelper.showFlag(holder.overseasIcon, items.get(position).getProductInfo().getFlagTheSea(),
                    "1");

            // The click handler is attached only while a listener is set. Holders bound before
            // setListener get none, and a holder keeps its old handler and position until it is
            // bound again.
            if (listener != null)
            {
                holder.itemView.setOnClickListener(new GalleryClickListener(this, holder, position));
            }
        }
    }

    /**
     * Package-visible so GalleryClickListener can call it; it is null until setListener is called.
     */
    GalleryItemListener listener;

    /**
     * Within these adapters, clicks arrive only through onItemClickEntity.
     */
    public interface GalleryItemListener
    {
        public void onItemClick(View view, int position);

        public void onItemClickEntity(View view, int position, HomeRowContentEntity entity);
    }

    public void setListener(GalleryItemListener listener)
    {
        this.listener = listener;
    }
}
