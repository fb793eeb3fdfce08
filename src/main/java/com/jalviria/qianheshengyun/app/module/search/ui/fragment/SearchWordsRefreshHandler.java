/*
 * Runs a suggestion request for any message, ignoring its contents, but only while the fragment is
 * attached and the network is available; otherwise the message is dropped.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;

class SearchWordsRefreshHandler extends Handler {
    final SearchWordsFragment fragment;

    SearchWordsRefreshHandler(SearchWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() != null && NetworkUtils.isNetworkAvailable(fragment.getActivity()))
            fragment.requestSuggestions();
    }
}
