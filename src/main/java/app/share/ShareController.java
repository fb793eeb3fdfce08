/*
 * Holds one share's title, image, link and text, set by the share overloads. postShare sends them
 * to UMShareService for a chosen platform, and a toast shows success or failure when the service
 * reports back. The ShareDialog is created on the first showDialog, with this controller, and
 * reused after that. Each share call overwrites all four fields, so postShare and copyLink use
 * whatever was set last; copyLink only puts the link on the clipboard and shows a toast.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.ShareDialog;
import com.jalviria.qianheshengyun.app.entity.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMShareService;
import com.umeng.socialize.media.UMImage;

import toast.ToastUtil;

/**
 * 分享：保存分享内容，显示分享弹窗，把内容交给社交分享SDK并提示它的结果；复制链接在本机完成。
 */
public class ShareController implements UMShareService.SnsPostListener {

	private final Activity activity;
	private ShareDialog shareDialog;
	/**
	 * 分享的标题
	 */
	private String title;
	/**
	 * 分享的图片
	 */
	private UMImage image;
	/**
	 * 分享的链接
	 */
	private String url;
	/**
	 * 分享的文字
	 */
	private String content;

	public ShareController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 设置分享内容（图片为本地资源）
	 */
	public void share(String title, int imageResId, String url, String content) {
		setContent(title, new UMImage(activity, imageResId), url, content);
	}

	/**
	 * 设置分享内容（图片为网络地址）
	 */
	public void share(String title, String imageUrl, String url, String content) {
		setContent(title, new UMImage(activity, imageUrl), url, content);
	}

	/**
	 * 设置分享内容（无标题）
	 */
	public void share(String imageUrl, String url, String content) {
		// The title is set to null, replacing any earlier title.
		setContent(null, new UMImage(activity, imageUrl), url, content);
	}

	/**
	 * 直接分享到指定平台
	 */
	public void share(SHARE_MEDIA media, ShareEntity entity) {
		// SMS gets the entity's SMS text and every other platform gets its share text. The content
		// is stored before posting, so a later postShare or copyLink reuses it.
		setContent(entity.getTitle(), entity.getImage(), entity.getContentUrl(),
				media == SHARE_MEDIA.SMS ? entity.getSmsContent() : entity.getShareContent());
		postShare(media);
	}

	private void setContent(String title, UMImage image, String url, String content) {
		this.title = title;
		this.image = image;
		this.url = url;
		this.content = content;
	}

	public void showDialog() {
		if (shareDialog == null) {
			// Created once and kept, so every later call shows the same dialog.
			shareDialog = new ShareDialog(activity, this);
		}
		shareDialog.show();
	}

	public boolean isDialogShowing() {
		return shareDialog != null && shareDialog.isShowing();
	}

	public void dismissDialog() {
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}

	/**
	 * 分享到平台，结果由onComplete/onError提示
	 */
	public void postShare(SHARE_MEDIA media) {
		// Sends the stored fields, which are null until some share call has set them.
		UMShareService.postShare(media, title, content, url, image, this);
	}

	@Override
	public void onComplete(SHARE_MEDIA platform) {
		ToastUtil.showText(activity, activity.getString(R.string.share_success));
	}

	@Override
	public void onError(SHARE_MEDIA platform, String reason) {
		ToastUtil.showText(activity, activity.getString(R.string.share_failed));
	}

	/**
	 * 复制分享链接到剪贴板
	 */
	public void copyLink() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
		ToastUtil.showText(activity, activity.getString(R.string.share_link_copied));
	}
}
