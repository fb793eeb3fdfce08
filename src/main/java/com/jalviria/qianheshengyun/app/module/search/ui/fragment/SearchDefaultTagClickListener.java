/*
 * Handles a tap on a search-page tag in the same way as the hot-tag listener: the title fills the
 * search box and starts a result fragment. It differs only in the analytics event it logs.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.Tag;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagListView;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagView;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

class SearchDefaultTagClickListener implements TagListView.TagClickListener {
    final SearchDefaultFragment fragment;

    SearchDefaultTagClickListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TagView v, Tag tag) {
        ((SearchActivity) fragment.getActivity()).setIsSerachWordsReplace(false);
        ((SearchActivity) fragment.getActivity()).setSerachViewContent(tag.getTitle());
        ((SearchActivity) fragment.getActivity()).replaceFragment(tag.getTitle(), true);
        ((SearchActivity) fragment.getActivity()).setIsSerachWordsReplace(true);
        fragment.hideSoftInput(fragment.getActivity());
        AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1105");
    }
}
