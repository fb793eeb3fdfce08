/*
 * Click handler that BannerViewBinder attaches to each banner page image, keeping a reference back
 * to that binder.
 */
package app.store.view;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerViewBinder banner;

    BannerClickListener(BannerViewBinder banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
    }
}
