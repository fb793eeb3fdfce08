/*
 * Plain holder for a single image view.
 */
package app.home;

import android.widget.ImageView;

public class ImageHolder
{
    public ImageView image;

}
