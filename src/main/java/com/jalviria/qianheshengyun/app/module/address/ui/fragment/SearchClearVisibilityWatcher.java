/*
 * Text watcher that shows the clear icon beside the ID-number field while that field holds text,
 * and hides it when the field is empty.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchClearVisibilityWatcher implements TextWatcher {
    SearchClearVisibilityWatcher(EditAddressFragment fragment) {
        owner = fragment;
    }

    final EditAddressFragment owner;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads idNumberEdit directly rather than s, so the icon follows that field even if the
        // watcher is attached to another view.
        if (owner.idNumberEdit.getText().length() > 0) {
            owner.idClearImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon also gives up its layout space.
            owner.idClearImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
