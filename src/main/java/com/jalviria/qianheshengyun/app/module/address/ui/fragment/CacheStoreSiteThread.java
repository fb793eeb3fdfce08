/*
 * Saves the fragment's current store-site data under the key "proList" on its own thread;
 * SelectLocationLoadThread reads the same key back.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;

class CacheStoreSiteThread extends Thread {
    final StoreSiteCallback callback;

    CacheStoreSiteThread(StoreSiteCallback storeSiteCallback) {
        super();
        callback = storeSiteCallback;
    }

    @Override
    public void run() {
        SerialFileStore.saveObject(callback.fragment.storeSite, "proList");
    }
}
