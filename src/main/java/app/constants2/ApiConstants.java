/*
 * Supplies image path pieces, a fallback drawable resource, and request settings: app key name,
 * platform, server address and charset.
 */
package app.constants2;

import com.jalviria.qianheshengyun.app.R;

public interface ApiConstants {
	String IMAGE_PATH_PREFIX = "/soar/image/";
	String IMAGE_EXTENSION = ".png";
	int DEFAULT_IMAGE_RES = R.drawable.img_default;

	String APP_KEY_NAME = "appkey";
	String PLATFORM_NAME = "android";
	String SERVER_BASE_URL = "http://192.168.0.115:8080";
	String CHARSET_NAME = "utf-8";
}
