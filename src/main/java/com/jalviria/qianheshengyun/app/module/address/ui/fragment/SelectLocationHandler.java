/*
 * Main-thread handler for SelectLocationLoadThread's result: a cached StoreSite with provinces
 * fills the list from the cache, and every other outcome falls back to the fragment's
 * requestDistricts().
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.os.Message;
import android.view.View;

/**
 * Holds the fragment weakly through WeakHandler, so a message that arrives after the fragment is
 * collected is dropped.
 */
class SelectLocationHandler extends AddressBaseFragment.WeakHandler<SelectLocationFragment> {
    final SelectLocationFragment selectFragment;

    SelectLocationHandler(SelectLocationFragment selectFragment, SelectLocationFragment fragment) {
        super(fragment);
        this.selectFragment = selectFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        SelectLocationFragment fragment = weakReference.get();
        if (fragment != null) {
            switch (msg.what) {
                // 1 means a StoreSite object was loaded from the file store; its list can still be
                // null or empty, and that case also falls back to requestDistricts().
                case 1:
                    fragment.progressDialog.dismiss();
                    fragment.lvItems.setVisibility(View.VISIBLE);
                    fragment.rlNoNet.setVisibility(View.GONE);
                    if (((fragment.storeSite == null) || (fragment.storeSite.getList() == null)) || fragment.storeSite.getList().isEmpty()) {
                        fragment.requestDistricts();
                    } else {
                        fragment.provinces = fragment.storeSite.getList();
                        fragment.refreshList();
                    }
                    break;
                // 0 means the load found nothing, so the list has to be requested.
                case 0:
                    fragment.requestDistricts();
                    break;
            }
        }
    }
}
