/*
 * Handles the associate-word suggestion response for SearchWordsFragment. A result is used only
 * when the request body equals the fragment's current keyword: its search list is appended to
 * associates and the adapter receives the keyword. On failure, a connection toast appears if the
 * fragment is still added.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.SearchAssociate;
import com.jalviria.qianheshengyun.app.entity.response.SearchWordsResponseEntity;

import java.util.ArrayList;
import java.util.List;

class SearchWordsResponseHandler extends HttpCallback {
    final SearchWordsFragment fragment;

    SearchWordsResponseHandler(SearchWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url, HttpContext httpContext) {
        super.onSuccess(url, httpContext);
        // Associates are cleared only when the response matches the current keyword, so a stale
        // response leaves the list untouched.
        if (fragment.associates != null) {
            // A null httpContext also clears the list.
            if (httpContext == null || httpContext.getConfig().getBody().equals(fragment.keyword)) {
                fragment.associates.clear();
            }
        } else {
            // A null list is replaced by a new empty one without the keyword check.
            fragment.associates = new ArrayList<SearchAssociate>();
        }
        if (httpContext != null) {
            // responseEntity is stored even for a stale response, so it can differ from what
            // associates holds.
            fragment.responseEntity = (SearchWordsResponseEntity) httpContext.getResult();
            // 只处理与当前搜索词一致的结果
            if (httpContext.getConfig().getBody().equals(fragment.keyword)) {
                List<SearchAssociate> responseAssociates = fragment.responseEntity.getSearchList();
                // A null search list leaves the matching keyword's list empty.
                if (responseAssociates != null) {
                    fragment.associates.addAll(responseAssociates);
                }
                fragment.adapter.setKeyword(fragment.keyword);
            }
        }
    }

    @Override
    public void onFailure(String url, HttpContext httpContext) {
        super.onFailure(url, httpContext);
        if (fragment.isAdded() && fragment.getActivity() != null) {
            ToastUtil.showToast(fragment.getActivity(), R.string.connectOut);
        }
    }
}
