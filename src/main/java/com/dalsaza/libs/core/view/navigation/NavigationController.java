/*
 * Fills the three slots of a navigation bar and applies one static style to every bar. bindView
 * must run before any set method, since the slot fields are null until it finds them in the root
 * view; each set call then clears its slot and adds one view. Back navigation goes to the
 * NavigationHost given at construction.
 */
package com.dalsaza.libs.core.view.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.public_libs.R;

/**
 * Navigation bar manager: fills the left, title and right slots of the navigation bar in
 * frame_root_layout. Each set method replaces what the slot held before.
 */
public class NavigationController {

	/**
	 * Shared style of the navigation bar; resource ids, 0 keeps the layout's own.
	 */
	public static class Config {
		/** 导航栏背景颜色 */
		public int navigationBackgroundColor;
		/** 导航栏底边颜色 */
		public int borderColor;
		/** 返回按钮图标 */
		public int backIcon = R.drawable.frame_ic_back;
	}

	/**
	 * Static, so every controller shares one style; getInstance and getConfig both return it.
	 */
	private static final Config config = new Config();

	private final Context context;
	private final NavigationHost host;
	private LinearLayout leftLayout;
	private LinearLayout titleLayout;
	private LinearLayout rightLayout;

	public NavigationController(Context context, NavigationHost host) {
		this.context = context;
		this.host = host;
	}

	/**
	 * The shared style, set once at application start.
	 */
	public static Config getInstance() {
		return config;
	}

	/**
	 * Same object as {@link #getInstance()}.
	 */
	public static Config getConfig() {
		return config;
	}

	/**
	 * Binds to the navigation bar inside root and applies the shared colours.
	 */
	public void bindView(View root) {
		View navigationLayout = root.findViewById(R.id.navigation_root_layout);
		leftLayout = (LinearLayout) root.findViewById(R.id.navigation_left);
		titleLayout = (LinearLayout) root.findViewById(R.id.navigation_title);
		rightLayout = (LinearLayout) root.findViewById(R.id.navigation_right);
		// Config colours are resource ids resolved through getColor; 0 leaves the layout's own
		// colour.
		if (config.navigationBackgroundColor != 0) {
			navigationLayout.setBackgroundColor(context.getResources().getColor(config.navigationBackgroundColor));
		}
		if (config.borderColor != 0) {
			root.findViewById(R.id.navigation_border).setBackgroundColor(
					context.getResources().getColor(config.borderColor));
		}
	}

	/**
	 * The back button takes the left slot, so a later setLeftView replaces it.
	 */
	public void addBackButton(View button) {
		setLeftView(button);
	}

	public void setLeftView(View view) {
		setSlot(leftLayout, view);
	}

	public void setTitleView(View view) {
		setSlot(titleLayout, view);
	}

	public void setRightView(View view) {
		setSlot(rightLayout, view);
	}

	/**
	 * Shows title as text in the title slot.
	 */
	public void setTitle(String title) {
		TextView textView = new TextView(context);
		// 18 sp, one line and an ellipsis at the end keep a long title inside the title slot.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(title);
		setTitleView(textView);
	}

	public void popBack() {
		host.popBack();
	}

	private void setSlot(LinearLayout slot, View view) {
		// addView throws IllegalStateException if view already has a parent, so one view can fill
		// only one slot at a time.
		slot.removeAllViews();
		slot.addView(view);
	}
}
