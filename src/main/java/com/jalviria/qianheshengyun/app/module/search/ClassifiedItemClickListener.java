/*
 * Starts a category search for the tapped row. The row position indexes categoryNames directly,
 * and the chosen name is kept in the fragment's keyword and sent with search type "category".
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

/**
 * 点击分类：以分类名搜索
 */
class ClassifiedItemClickListener implements AdapterView.OnItemClickListener {
	private final ClassifiedFragment fragment;

	ClassifiedItemClickListener(ClassifiedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows must line up one-to-one with categoryNames, or a different name is picked or the
		// index runs past the array.
		fragment.keyword = fragment.categoryNames[position];
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		intent.putExtra(SearchActivity.PARAMS_SEARCH_KEY, fragment.keyword);
		intent.putExtra(SearchActivity.PARAMS_SEARCH_TYPE, "category");
		fragment.startActivity(intent);
	}
}
