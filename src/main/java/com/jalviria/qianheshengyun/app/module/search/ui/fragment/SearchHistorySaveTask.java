/*
 * Saves one keyword to search history when run. The fragment must still be attached at that time,
 * because the database helper is obtained from getActivity().
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import app.db.search.SearchHistoryDao;
import app.db.store.AppDbHelper;

/**
 * Save search key words task
 */
class SearchHistorySaveTask implements Runnable {
    final SearchDataFragment fragment;

    private final String keyword;

    SearchHistorySaveTask(SearchDataFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        SearchHistoryDao searchHistoryDao = new SearchHistoryDao();
        AppDbHelper dbHelper = AppDbHelper.getInstance(fragment.getActivity());
        // saveSearch receives both a readable and a writable handle from the same helper, along
        // with the keyword.
        searchHistoryDao.saveSearch(dbHelper.getReadableDatabase(), dbHelper.getWritableDatabase(), keyword);
    }
}
