/*
 * Handles a tap on a row of the associate-word suggestion list. It logs an analytics event, reads
 * the tapped entry from the fragment's associates list by position, and passes its word to the
 * hosting SearchActivity, which sets the search box text and replaces the fragment with results
 * for that word.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.SearchAssociate;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

class SearchAssociateItemClickListener implements AdapterView.OnItemClickListener {
    final SearchWordsFragment fragment;

    SearchAssociateItemClickListener(SearchWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1109");
        // position indexes fragment.associates directly, so that list must match the adapter's row
        // order; a null entry makes the tap do nothing beyond the analytics event.
        SearchAssociate associate = fragment.associates.get(position);
        if (associate != null) {
            String word = associate.getAssociateWord();
            fragment.hideSoftInput(fragment.getActivity());
            ((SearchActivity) fragment.getActivity()).setSerachViewContent(associate.getAssociateWord());
            ((SearchActivity) fragment.getActivity()).replaceFragment(word, false);
        }
    }
}
