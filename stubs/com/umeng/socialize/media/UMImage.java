// Stand-in for com.umeng.socialize.media.UMImage (Umeng social share SDK, not available): the
// picture of a share, given by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Ignores the context and loads no picture.
 */
public class UMImage {

	private final String url;
	private final int resId;

	public UMImage(Context context, String url) {
		this.url = url;
		this.resId = 0;
	}

	public UMImage(Context context, int resId) {
		this.url = null;
		this.resId = resId;
	}

	/** The picture's URL; null for a drawable resource. */
	public String toUrl() {
		return url;
	}
}
