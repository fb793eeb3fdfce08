// Stand-in for com.orhanobut.dialogplus.DialogPlus (1.5/1.6 API with Builder and Gravity; those
// versions are not served and 1.11 has another API): a small re-implementation on
// android.app.Dialog that stacks header, content and footer.
package com.orhanobut.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Built on android.app.Dialog, this stub always centres its content and shows and hides it without
 * animation. The library instead draws into the activity's own content view, animates in and out,
 * and puts the content at the bottom unless told otherwise.
 */
public class DialogPlus {

	public enum Gravity {
		CENTER
	}

	private final Dialog dialog;
	private final View headerView;
	private final View footerView;

	private DialogPlus(Builder builder) {
		Context context = builder.context;
		LayoutInflater inflater = LayoutInflater.from(context);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		// the dialog's window is transparent: its content is drawn on white, as the library's is
		content.setBackgroundColor(Color.WHITE);
		headerView = builder.headerId == 0 ? null : inflater.inflate(builder.headerId, content, false);
		footerView = builder.footerId == 0 ? null : inflater.inflate(builder.footerId, content, false);
		if (headerView != null) {
			content.addView(headerView);
		}
		if (builder.holder != null) {
			content.addView(builder.holder.contentView);
		}
		if (footerView != null) {
			content.addView(footerView);
		}

		FrameLayout root = new FrameLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.Gravity.CENTER);
		params.setMargins(builder.margins[0], builder.margins[1], builder.margins[2], builder.margins[3]);
		root.addView(content, params);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(builder.cancelable);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(android.view.Gravity.CENTER);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public View getHeaderView() {
		return headerView;
	}

	public View getFooterView() {
		return footerView;
	}

	public static class Builder {
		private final Context context;
		private ViewHolder holder;
		private int headerId;
		private int footerId;
		private boolean cancelable = true;
		private final int[] margins = new int[4];

		public Builder(Context context) {
			this.context = context;
		}

		/** CENTER is the only gravity there is here. */
		public Builder setGravity(Gravity gravity) {
			return this;
		}

		public Builder setContentHolder(ViewHolder holder) {
			this.holder = holder;
			return this;
		}

		public Builder setHeader(int headerId) {
			this.headerId = headerId;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setFooter(int footerId) {
			this.footerId = footerId;
			return this;
		}

		/** Margins in pixels. */
		public Builder setMargins(int left, int top, int right, int bottom) {
			margins[0] = left;
			margins[1] = top;
			margins[2] = right;
			margins[3] = bottom;
			return this;
		}

		public DialogPlus create() {
			return new DialogPlus(this);
		}
	}
}
