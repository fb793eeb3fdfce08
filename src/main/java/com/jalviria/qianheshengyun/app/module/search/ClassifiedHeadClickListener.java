/*
 * Opens the search page without a keyword or search type extra, unlike a category tap.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

/**
 * 点击搜索栏：打开搜索页
 */
class ClassifiedHeadClickListener implements View.OnClickListener {
	private final ClassifiedFragment fragment;

	ClassifiedHeadClickListener(ClassifiedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
	}
}
