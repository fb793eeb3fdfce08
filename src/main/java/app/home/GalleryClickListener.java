/*
 * Click handler for one gallery cell. It keeps the cell's holder and position and forwards the
 * click, with the entity at that position in the adapter's list, to the adapter's listener.
 */
package app.home;

import android.view.View;

import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

class GalleryClickListener implements View.OnClickListener {
    private final int position;
    private final HomeGalleryAdapter.GalleryViewHolder holder;
    final HomeGalleryAdapter adapter;

    GalleryClickListener(HomeGalleryAdapter adapter, HomeGalleryAdapter.GalleryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        // Reads the entity at click time, so if the list has changed since binding, the position
        // may point at a different item.
        adapter.listener.onItemClickEntity(holder.itemView, position, (HomeRowContentEntity)adapter.items.get(position));
    }
}
