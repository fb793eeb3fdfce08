/*
 * Called by Html when rendering img tags; the source string is parsed as a resource id and loaded
 * through the owning GoodsDetailAdapter's context.
 */
package productdetail;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves an image source given as a drawable resource id.
 */
class DrawableImageGetter implements Html.ImageGetter {
	final GoodsDetailAdapter owner;

	DrawableImageGetter(GoodsDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String source) {
		// A non-numeric source throws NumberFormatException.
		int resId = Integer.parseInt(source);
		Drawable drawable = owner.context.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
};
