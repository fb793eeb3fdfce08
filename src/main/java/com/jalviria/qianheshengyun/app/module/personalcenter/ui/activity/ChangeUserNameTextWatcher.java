/*
 * Keeps the rename screen's save button and clear icon in step with the name field after each text
 * change. A non-empty field enables save, colours it common_color2 and shows the clear icon. An
 * empty field disables save, switches it to common_color3 and hides the icon.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;

class ChangeUserNameTextWatcher implements TextWatcher {

	final ChangeUserNameActivity activity;

	ChangeUserNameTextWatcher(ChangeUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field's whole current text rather than the changed span s. A setText("") from
		// the clear button therefore also lands in the else branch with length 0.
		if (activity.mUserNameEdit.getText().length() > 0) {
			activity.mSaveText.setEnabled(true);
			activity.mSaveText.setTextColor(activity.getResources().getColor(R.color.common_color2));
			activity.mClearImg.setVisibility(View.VISIBLE);
		} else {
			activity.mSaveText.setEnabled(false);
			activity.mSaveText.setTextColor(activity.getResources().getColor(R.color.common_color3));
			activity.mClearImg.setVisibility(View.GONE);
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
