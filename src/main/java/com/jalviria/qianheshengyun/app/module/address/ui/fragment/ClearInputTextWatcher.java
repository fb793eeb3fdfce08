/*
 * Text watcher that empties the edit fragment's ID-number field on each text change once the
 * fragment's flag is nonzero; the other two callbacks do nothing.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ClearInputTextWatcher implements TextWatcher {
    ClearInputTextWatcher(EditAddressFragment fragment) {
        owner = fragment;
    }

    final EditAddressFragment owner;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With flag at 0, edits pass through untouched; EditAddressSaveClickListener sets it to 3,
        // after which each change wipes the field.
        if (owner.flag != 0) {
            owner.idNumberEdit.setText("");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
