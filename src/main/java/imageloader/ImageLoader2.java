package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Chained loader for local or remote pictures over Universal-Image-Loader:
 * {@code loader.target(imageView).image(path, memCache, fileCache, targetWidth, fallbackId)}.
 */
public class ImageLoader2 {

    private ImageView target;

    /**
     * The shared ImageLoader initialised in AppApplication does the work, so the context is not kept.
     */
    public ImageLoader2(Context context) {
    }

    /**
     * Sets the view the next image() call loads into.
     */
    public ImageLoader2 target(ImageView view) {
        this.target = view;
        return this;
    }

    /**
     * Loads a picture into the target view.
     *
     * @param path        a file path ("/sdcard/..") or an URI
     * @param memCache    keep the decoded bitmap in memory
     * @param fileCache   keep the downloaded file on disk
     * @param targetWidth width to decode for; 0 or less uses the view's own size
     * @param fallbackId  drawable shown while loading and when the path is empty or fails; 0 for none
     */
    public ImageLoader2 image(String path, boolean memCache, boolean fileCache, final int targetWidth,
            int fallbackId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(memCache)
                .cacheOnDisk(fileCache)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        if (fallbackId > 0) {
            builder.showImageOnLoading(fallbackId)
                    .showImageForEmptyUri(fallbackId)
                    .showImageOnFail(fallbackId);
        }
        String uri = (path != null && path.startsWith("/")) ? "file://" + path : path;
        ImageViewAware aware = new ImageViewAware(target) {
            @Override
            public int getWidth() {
                return targetWidth > 0 ? targetWidth : super.getWidth();
            }
        };
        ImageLoader.getInstance().displayImage(uri, aware, builder.build());
        return this;
    }
}
