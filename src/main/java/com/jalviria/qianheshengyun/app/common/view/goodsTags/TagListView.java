/*
 * A FlowLayout of TagViews built from Tag data. setTags rebuilds all children and registers this
 * view as every tag's click listener. When tags are checkable, onClick applies the selection rules
 * and then notifies both listener types, which are stored separately so both can be set at once.
 * tagViews mirrors the child order for lookups such as getSelectTagView.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签列表，每个Tag显示为一个TagView。
 * setTags(tags, true)时标签可选中：单选模式下选中一个会取消其他的，再点已选中的则取消选中；
 * checkEnable为false的标签点击无效。
 */
public class TagListView extends FlowLayout implements View.OnClickListener {

	/**
	 * Holds the same TagViews as the children, in insertion order. getTagViewList returns this
	 * live list.
	 */
	private final List<TagView> tagViews = new ArrayList<TagView>();
	private boolean checkable;
	private boolean multiSelected;
	private TagClickListener tagClickListener;
	private OnTagClickListener onTagClickListener;

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTags(List<Tag> tags) {
		setTags(tags, false);
	}

	/**
	 * 用tags替换现有的全部标签
	 *
	 * @param checkable 点击时是否切换选中状态
	 */
	public void setTags(List<Tag> tags, boolean checkable) {
		this.checkable = checkable;
		// Clears both the children and the list, so no old tag stays reachable.
		removeAllViews();
		tagViews.clear();
		for (Tag tag : tags) {
			TagView tagView = new TagView(getContext());
			tagView.setTagData(tag);
			tagView.setOnClickListener(this);
			tagViews.add(tagView);
			addView(tagView);
		}
	}

	/**
	 * 最多显示的行数
	 */
	public void setRowLimitNum(int rows) {
		// maxLines is inherited from FlowLayout; requestLayout applies the new limit.
		maxLines = rows;
		requestLayout();
	}

	public void setMultiSelected(boolean multiSelected) {
		this.multiSelected = multiSelected;
	}

	/**
	 * @return 第一个选中的标签，没有则为null
	 */
	public TagView getSelectTagView() {
		// Returns the first checked tag in list order; in multi mode, others may also be checked.
		for (TagView tagView : tagViews) {
			if (tagView.isChecked()) {
				return tagView;
			}
		}
		return null;
	}

	public List<TagView> getTagViewList() {
		return tagViews;
	}

	public void setOnTagClickListener(TagClickListener listener) {
		this.tagClickListener = listener;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.onTagClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		TagView tagView = (TagView) v;
		if (checkable) {
			// Disabled tags return before any listener is told. When tags are not checkable, every
			// tap still notifies.
			if (!tagView.isCheckEnable()) {
				return;
			}
			// In single mode, clearing all tags and then toggling leaves the tapped tag as the
			// only one checked. If it was already checked, the loop is skipped and toggle unchecks
			// it, leaving none.
			if (!multiSelected && !tagView.isChecked()) {
				for (TagView other : tagViews) {
					other.setChecked(false);
				}
			}
			tagView.toggle();
		}
		// Listeners run after the check state changes, so they see the new isChecked value.
		if (tagClickListener != null) {
			tagClickListener.onTagClick(tagView, tagView.getTagData());
		}
		if (onTagClickListener != null) {
			onTagClickListener.onTagClick(tagView);
		}
	}

	public interface TagClickListener {
		void onTagClick(TagView tagView, Tag tag);
	}

	public interface OnTagClickListener {
		void onTagClick(TagView tagView);
	}

}
