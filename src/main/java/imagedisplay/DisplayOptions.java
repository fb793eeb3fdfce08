package imagedisplay;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项：加载中、空地址时显示的图片和显示方式
 */
public class DisplayOptions {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public void setLoadingImage(Drawable drawable) {
		builder.showImageOnLoading(drawable);
	}

	public void setEmptyImage(Drawable drawable) {
		builder.showImageForEmptyUri(drawable).showImageOnFail(drawable);
	}

	public void setDisplayer(DisplayerFactory displayer) {
		builder.displayer(displayer);
	}
}
