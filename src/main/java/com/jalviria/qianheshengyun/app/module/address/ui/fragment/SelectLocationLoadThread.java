/*
 * Worker thread that reads the StoreSite saved under "proList" into the fragment and reports to
 * the fragment's static loadHandler: message 1 when an object was found, 0 when the load returned
 * null.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

class SelectLocationLoadThread extends Thread {
    final SelectLocationFragment fragment;

    SelectLocationLoadThread(SelectLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.storeSite = SerialFileStore.loadObject("proList", StoreSite.class);
        // Only null is tested here; an empty list is left for SelectLocationHandler to check.
        if (fragment.storeSite != null) {
            SelectLocationFragment.loadHandler.sendEmptyMessage(1);
        } else {
            SelectLocationFragment.loadHandler.sendEmptyMessage(0);
        }
    }
}
