package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalviria.qianheshengyun.app.common.view.ShareDialog;
import com.jalviria.qianheshengyun.app.entity.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import toast.ToastUtil;

/**
 * 分享：保存分享内容，显示分享弹窗。
 * 这个版本不带社交分享SDK，向各平台分享时只提示分享已取消；复制链接在本机完成。
 */
public class ShareController {

	private final Activity activity;
	private ShareDialog shareDialog;
	/**
	 * 分享的链接
	 */
	private String url;

	public ShareController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 设置分享内容（图片为本地资源）
	 */
	public void share(String title, int imageResId, String url, String content) {
		this.url = url;
	}

	/**
	 * 设置分享内容（图片为网络地址）
	 */
	public void share(String title, String imageUrl, String url, String content) {
		this.url = url;
	}

	/**
	 * 设置分享内容（无标题）
	 */
	public void share(String imageUrl, String url, String content) {
		this.url = url;
	}

	/**
	 * 直接分享到指定平台
	 */
	public void share(SHARE_MEDIA media, ShareEntity entity) {
		this.url = entity.getContentUrl();
		postShare(media);
	}

	public void showDialog() {
		if (shareDialog == null) {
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
	 * 分享到平台：没有社交分享SDK，结果为已取消
	 */
	public void postShare(SHARE_MEDIA media) {
		ToastUtil.showText(activity, "分享已取消");
	}

	/**
	 * 复制分享链接到剪贴板
	 */
	public void copyLink() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
		ToastUtil.showText(activity, "链接已复制");
	}
}
