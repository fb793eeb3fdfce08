package imagedisplay;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 图片显示器：把加载完成的图片直接显示到控件上
 */
public class DisplayerFactory implements BitmapDisplayer {

	public static DisplayerFactory create(Context context) {
		return new DisplayerFactory();
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);
	}
}
