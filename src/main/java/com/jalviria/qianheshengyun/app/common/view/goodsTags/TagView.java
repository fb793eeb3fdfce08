/*
 * Shows one Tag as centered text and folds its checked flag into the drawable state, so a
 * background selector that uses state_checked changes the look when checked. setTagData copies the
 * Tag's title and, when one is set, its background resource.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 显示一个Tag的文字标签。可选中：选中时背景取checked状态；checkEnable为false时点击不改变选中状态。
 * flag是调用方使用的标记位（如"有可售SKU"），本View不读它。
 */
public class TagView extends TextView implements Checkable {

	/**
	 * Merged into the drawable state only while checked; onCreateDrawableState reserves the extra
	 * slot this needs.
	 */
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private Tag tagData;
	private boolean checked;
	private boolean checkEnable = true;
	private boolean flag;

	public TagView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public Tag getTagData() {
		return tagData;
	}

	void setTagData(Tag tag) {
		this.tagData = tag;
		setText(tag.getTitle());
		// A background id of 0 means no background was set, so the current background is kept.
		if (tag.getBackgroundResId() != 0) {
			setBackgroundResource(tag.getBackgroundResId());
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Equal values are skipped, so setting the same state twice does not trigger a second
		// drawable refresh.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	public boolean isCheckEnable() {
		return checkEnable;
	}

	public void setCheckEnable(boolean checkEnable) {
		this.checkEnable = checkEnable;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// The +1 reserves room for state_checked; without it mergeDrawableStates would have no
		// free slot to write into.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}

}
