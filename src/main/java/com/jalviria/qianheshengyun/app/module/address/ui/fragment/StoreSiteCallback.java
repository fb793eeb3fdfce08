/*
 * HTTP callback for the store-site request: on success it keeps the result on the fragment, starts
 * CacheStoreSiteThread to persist it, then shows either the province list or the no-network view;
 * on retry it hides the progress dialog.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.view.View;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.StoreSite;

class StoreSiteCallback extends HttpCallback {
    final SelectLocationFragment fragment;

    StoreSiteCallback(SelectLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String page, HttpContext context) {
        super.onSuccess(page, context);
        // The cast requires the request's result to be a StoreSite or null.
        fragment.storeSite = (StoreSite) context.getResult();
        // serialize
        new CacheStoreSiteThread(this).start();
        // Persisting starts before this check, so the save thread runs for empty results too; a
        // null or empty list shows the no-network view and leaves the list's visibility unchanged.
        if ((fragment.storeSite == null) || (fragment.storeSite.getList() == null)
                || (fragment.storeSite.getList().size() <= 0)) {
            fragment.rlNoNet.setVisibility(View.VISIBLE);
            return;
        }
        fragment.lvItems.setVisibility(View.VISIBLE);
        fragment.rlNoNet.setVisibility(View.GONE);
        fragment.provinces = fragment.storeSite.getList();
        fragment.refreshList();
    }

    @Override
    public void onRetry(String page, HttpContext context) {
        super.onRetry(page, context);
        // Guarded because the dialog may be unset or already closed.
        if ((fragment.progressDialog != null) && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
