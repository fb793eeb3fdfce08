// Stand-in for the share service of the Umeng social share SDK (not available): it sends nothing.
// It records each share (platform, title, text, link, image) in memory and answers as the SDK does
// when the target app (WeChat, QQ, Weibo, SMS) is not on the device: an error to the listener.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener's onError runs on the calling thread before postShare returns. The recorded list
 * lasts for the whole process and is never cleared.
 */
public class UMShareService {

	/** Result of a share. */
	public interface SnsPostListener {

		void onComplete(SHARE_MEDIA platform);

		void onError(SHARE_MEDIA platform, String reason);
	}

	/** One share as the service got it. */
	public static class Shared {
		public final SHARE_MEDIA platform;
		public final String title;
		public final String text;
		public final String link;
		public final UMImage image;

		Shared(SHARE_MEDIA platform, String title, String text, String link, UMImage image) {
			this.platform = platform;
			this.title = title;
			this.text = text;
			this.link = link;
			this.image = image;
		}
	}

	private static final List<Shared> shared = new ArrayList<Shared>();

	private UMShareService() {
	}

	/** Shares to a platform; the target app is never there, so the listener gets an error. */
	public static void postShare(SHARE_MEDIA platform, String title, String text, String link, UMImage image,
			SnsPostListener listener) {
		synchronized (shared) {
			shared.add(new Shared(platform, title, text, link, image));
		}
		listener.onError(platform, platform + " is not installed");
	}

	/** The shares recorded so far, oldest first. */
	public static List<Shared> getShared() {
		synchronized (shared) {
			return new ArrayList<Shared>(shared);
		}
	}
}
