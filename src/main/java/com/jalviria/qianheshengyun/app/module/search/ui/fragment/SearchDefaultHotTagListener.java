/*
 * Handles a tap on a hot-search tag. The tag's title becomes the search box text and the query
 * passed to SearchActivity.replaceFragment. After that, the keyboard is hidden and an analytics
 * event is logged.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.Tag;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagListView;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagView;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

class SearchDefaultHotTagListener implements TagListView.TagClickListener {
    final SearchDefaultFragment fragment;

    SearchDefaultHotTagListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        ((SearchActivity) fragment.getActivity()).setIsSerachWordsReplace(false);
        ((SearchActivity) fragment.getActivity()).setSerachViewContent(tag.getTitle());
        ((SearchActivity) fragment.getActivity()).replaceFragment(tag.getTitle(), true);
        ((SearchActivity) fragment.getActivity()).setIsSerachWordsReplace(true);
        fragment.hideSoftInput(fragment.getActivity());
        AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1104");
    }
}
