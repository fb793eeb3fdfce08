/*
 * Wraps a DialogPlus whose header holds a title and a second content text and whose footer holds
 * confirm and close buttons. Each constructor builds the dialog at once and colors it from the
 * shared default DialogStyle. The setters then find views by id in the header or footer and return
 * this, so calls can be chained. After dismiss the dialog reference is dropped, and the instance
 * can't be shown again.
 */
package ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalsaza.public_libs.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 自定义对话框
 */
public class CustomDialog {
	
	private Context context;
	private DialogPlus dialog;
	/**
	 * getBuilder returns the same builder that the constructor called create on.
	 */
	private DialogPlus.Builder builder;
	
	public DialogPlus.Builder getBuilder() {
		return builder;
	}

	public void setBuilder(DialogPlus.Builder builder) {
		this.builder = builder;
	}

	/**
	 * Shared by all instances and created lazily. Changes to its fields reach only dialogs
	 * constructed afterwards, because applyStyle runs inside the constructors.
	 */
	private static DialogStyle defaultStyle = null;
	
	public CustomDialog(Context context, BaseAdapter baseAdapter, boolean cancelable) {
		this.context = context;
		// The content area is an empty TextView that spans the width and centers its text, while
		// the header and footer carry the title, message and buttons.
		TextView contentView = new TextView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(layoutParams);
		contentView.setGravity(Gravity.CENTER);
		ViewHolder holder = new ViewHolder(contentView);

		builder = new DialogPlus.Builder(context);
		dialog = builder.setGravity(DialogPlus.Gravity.CENTER)
				.setContentHolder(holder)
				.setHeader(R.layout.dialog_plus_header)
				.setCancelable(cancelable)
				.setFooter(R.layout.dialog_plus_footer)
				.create();
		
		applyStyle(getDefaultStyle());
	}
	
	private void applyStyle(DialogStyle style) {
		Resources res = context.getResources();
		// A value of -1 leaves that color as the layout sets it, and any other value is treated as
		// a color resource id and resolved through Resources.
		if (style.titleColor != -1) {
			ColorStateList color = res.getColorStateList(style.titleColor);
			if (color != null) {
				getTitleView().setTextColor(color);
			}
		}
		
		if (style.secondContentColor != -1) {
			ColorStateList color = res.getColorStateList(style.secondContentColor);
			if (color != null) {
				getSecondContentView().setTextColor(color);
			}
		}
		
		if (style.buttonColor != -1) {
			ColorStateList color = res.getColorStateList(style.buttonColor);
			if (color != null) {
				// The one button color is applied to both the confirm and the close button.
				getConfirmButton().setTextColor(color);
				getCloseButton().setTextColor(color);
			}
		}
	}
	
	public static DialogStyle getDefaultStyle() {
		// Creates the default style on first use, and every later call returns that same instance,
		// so edits made through it apply to every new dialog.
		if (defaultStyle == null) {
			defaultStyle = new DialogStyle();
		}
		return defaultStyle;
	}
	
	public CustomDialog(Context context, BaseAdapter baseAdapter, boolean cancelable, boolean needHeader) {
		this.context = context;
		TextView contentView = new TextView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(layoutParams);
		contentView.setGravity(Gravity.CENTER);
		
		ViewHolder holder = new ViewHolder(contentView);
		builder = new DialogPlus.Builder(context);
		// needHeader only adds margins of 300 on the left and right, and both branches set the
		// same header, footer, gravity and cancelable flag.
		if (needHeader) {
			dialog = builder.setMargins(300, 0, 300, 0)
				    .setGravity(DialogPlus.Gravity.CENTER)
					.setContentHolder(holder)
					.setHeader(R.layout.dialog_plus_header)
					.setCancelable(cancelable)
					.setFooter(R.layout.dialog_plus_footer)
					.create();
				
		} else {
				dialog = builder.setGravity(DialogPlus.Gravity.CENTER)
						.setContentHolder(holder)
						.setHeader(R.layout.dialog_plus_header)
						.setCancelable(cancelable)
						.setFooter(R.layout.dialog_plus_footer)
						.create();
		}
		
		applyStyle(getDefaultStyle());
	}

	public CustomDialog setTitle(CharSequence text) {
		// set header text
		TextView dialogTitle = ((TextView) dialog.getHeaderView().findViewById(R.id.dialog_title));
		dialogTitle.setText(text);
		return this;
	}
	
	public CustomDialog setTitleVisible( boolean visible) {
		TextView dialogTitle = ((TextView) dialog.getHeaderView().findViewById(R.id.dialog_title));
		if (visible) {
			dialogTitle.setVisibility(View.VISIBLE);
		} else {
			// GONE takes the title out of the layout instead of just hiding it, so the header
			// shrinks.
			dialogTitle.setVisibility(View.GONE);
		}
		return this;
	}
	
	public CustomDialog setSecondContent(CharSequence text) {
		((TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content)).setText(text);
		return this;
	}
	
	public CustomDialog setSecondContentCentered(CharSequence text){
		TextView mContent = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
		// Unlike setSecondContent, this also centers the text horizontally inside its view.
		mContent.setGravity(Gravity.CENTER_HORIZONTAL);
		mContent.setText(text);
		return this;
	}
	
	public CustomDialog setSecondContentVisible( boolean visible) {
		TextView dialogContent = ((TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content));
		if (visible) {
			dialogContent.setVisibility(View.VISIBLE);
		} else {
			dialogContent.setVisibility(View.GONE);
		}
		return this;
	}
	
	public CustomDialog setConfirmButton(CharSequence text, View.OnClickListener listener) {
		Button mConfirmButton = (Button) dialog.getFooterView().findViewById(R.id.footer_confirm_button);
		mConfirmButton.setText(text);
		mConfirmButton.setOnClickListener(listener);
		return this;
	}
	
	public CustomDialog setCloseButton(CharSequence text, View.OnClickListener listener) {
		Button mCloseButton = (Button) dialog.getFooterView().findViewById(R.id.footer_close_button);
		mCloseButton.setText(text);
		mCloseButton.setOnClickListener(listener);
		return this;
	}
	
	public CustomDialog setCloseButtonVisible( boolean visible) {
		Button closeButton = ((Button) dialog.getFooterView().findViewById(R.id.footer_close_button));
		if (visible) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.GONE);
		}
		return this;
	}
	
	public CustomDialog setConfirmButtonVisible( boolean visible) {
		Button confirmButton = ((Button) dialog.getFooterView().findViewById(R.id.footer_confirm_button));
		if (visible) {
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			confirmButton.setVisibility(View.GONE);
		}
		return this;
	}
	
	public void show() {
		// Does nothing once dismiss has cleared dialog.
		if(dialog != null) {
			dialog.show();
		}
	}
	
	public void dismiss() {
		if(dialog != null) {
			dialog.dismiss();
		}
		// Cleared even when it was already null, so later show calls are no-ops.
		dialog = null;
	}
	
	/**
	 * applyStyle calls these getters inside the constructor, so they have to work right after
	 * create.
	 */
	public TextView getTitleView() {
		return ((TextView) dialog.getHeaderView().findViewById(R.id.dialog_title));
	}
	
	public TextView getSecondContentView() {
		return ((TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content));
	}
	
	public Button getConfirmButton() {
		return (Button) dialog.getFooterView().findViewById(R.id.footer_confirm_button);
	}
	
	public Button getCloseButton() {
		return (Button) dialog.getFooterView().findViewById(R.id.footer_close_button);
	}
}
