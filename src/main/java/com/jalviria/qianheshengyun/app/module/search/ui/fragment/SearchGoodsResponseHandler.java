/*
 * Applies a goods-search response to SearchDataFragment's list. A missing result, or a result code
 * other than 1, goes to the fragment's showLoadResult. Otherwise the handler shows the state view
 * and settles the display mode on the first response. It then fills or extends the adapter,
 * restores rows held by a previous adapter, and chooses whether another page may load.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Context;
import android.widget.ListView;

import app.http.HttpCallback;
import app.http.HttpContext;
import categoryui.GoodsListAdapter;
import categoryui.SearchGoodsAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.SearchViewSort;
import com.jalviria.qianheshengyun.app.common.view.LoadingStateHelper;
import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.entity.Pager;
import com.jalviria.qianheshengyun.app.entity.response.SearchGoodsListResponseEntity;

import java.util.List;

class SearchGoodsResponseHandler extends HttpCallback {
    final SearchDataFragment fragment;

    /**
     * Set by the caller: 1 replaces the adapter's items, and any other value appends them as a
     * further page.
     */
    private final int requestType;

    SearchGoodsResponseHandler(SearchDataFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onRetry(final String url, final HttpContext httpContext) {
        // Returns early once the fragment is detached or being removed, because getActivity() and
        // getView() are used below.
        if (fragment.getActivity() == null || fragment.isRemoving()) {
            return;
        }
        SearchGoodsListResponseEntity data = (SearchGoodsListResponseEntity) httpContext.getResult();
        if (data == null || data.getResultCode() != 1) {
            fragment.showLoadResult(requestType);
        } else {
            LoadingStateHelper.getInstance().attach(fragment.getView(), R.id.in_searchdata_nonte).show();
            // adapter is null only before the first successful response. Only then can a style
            // value of 2 turn on the static SearchViewSort.gridMode, which no branch here turns
            // off again. Because adapter is dereferenced later, onChangeZone must leave an adapter
            // set.
            if (fragment.adapter == null) {
                // 商品默认地默认联网成功后从数据中获取
                if (data.getStyleValue() == 2) {
                    SearchViewSort.gridMode = true;
                    SearchViewSort.setButtonBackground(SearchViewSort.gridMode);
                }
                fragment.onChangeZone(SearchViewSort.gridMode);
            }
            Pager pager = data.getPager();
            List<Item> items = data.getItem();
            // A null item list skips every list update, including the previousAdapter restore and
            // the paging decision, although the state view is already shown.
            if (data.getItem() != null) {
                if (requestType == 1) {
                    // The grid adapter takes items grouped by pairItems, while the list adapter
                    // takes them flat; an adapter of any other type receives nothing.
                    if (fragment.adapter instanceof SearchGoodsAdapter) {
                        fragment.adapter.setItems(fragment.pairItems(items));
                    } else if (fragment.adapter instanceof GoodsListAdapter) {
                        fragment.adapter.setItems(items);
                    }
                } else {
                    // This analytics event is logged only for appended pages.
                    AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1011");
                    if (fragment.adapter instanceof SearchGoodsAdapter) {
                        fragment.adapter.addItems(fragment.pairItems(items));
                    } else if (fragment.adapter instanceof GoodsListAdapter) {
                        fragment.adapter.addItems(items);
                    }
                }
                ListView listView = (ListView) fragment.getView().findViewById(R.id.listview_data_content);
                // The previous adapter's items are applied once, after the fresh items, and then cleared.
                // firstVisiblePosition is halved in grid mode and doubled in list mode, so 10 selects row
                // 5 or row 20.
                if (fragment.previousAdapter != null) {
                    if (SearchViewSort.gridMode) {
                        fragment.adapter.setItems(fragment.pairItems(fragment.previousAdapter.getItems()), fragment.previousAdapter.getPage());
                        listView.setSelection(fragment.firstVisiblePosition / 2);
                    } else {
                        fragment.adapter.setItems(fragment.flattenRows(fragment.previousAdapter.getItems()), fragment.previousAdapter.getPage());
                        listView.setSelection(fragment.firstVisiblePosition * 2);
                    }
                    fragment.previousAdapter = null;
                }
                // A getNumber of 2 turns on setShowNoData for whichever of the two adapter types
                // is present.
                if (data.getNumber() == 2) {
                    if (fragment.adapter instanceof SearchGoodsAdapter) {
                        ((SearchGoodsAdapter) fragment.adapter).setShowNoData(true);
                    } else if (fragment.adapter instanceof GoodsListAdapter) {
                        ((GoodsListAdapter) fragment.adapter).setShowNoData(true);
                    }
                }
                // hasMorePages compares the adapter's current page with the response pager. When
                // it returns false, the adapter is switched to its tap-to-load-next state.
                if (fragment.hasMorePages(fragment.adapter.getPage(), pager)) {
                    // 启用加载新的数据
                    fragment.adapter.startLoading();
                } else {
                    fragment.adapter.setLoadTapNext();
                }
            }
        }
    }
}
