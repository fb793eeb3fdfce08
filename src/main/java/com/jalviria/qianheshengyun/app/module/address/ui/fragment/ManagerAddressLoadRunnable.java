/*
 * Runnable that asks AddressCache to fetch the address list for the manager fragment's activity,
 * on whatever thread runs it.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import app.address.AddressCache;

class ManagerAddressLoadRunnable implements Runnable {
    ManagerAddressLoadRunnable(ManagerAddressFragment fragment) {
        owner = fragment;
    }

    final ManagerAddressFragment owner;

    @Override
    public void run() {
        // getActivity() returns null if the fragment is detached when this runs.
        AddressCache.getInstance().fetchAddresses(owner.getActivity());
    }
}
