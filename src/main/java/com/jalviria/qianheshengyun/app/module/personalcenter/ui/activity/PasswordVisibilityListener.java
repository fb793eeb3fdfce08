/*
 * Switches both password fields of the password screen between plain and masked text when the
 * show-password checkbox changes. A checked box applies HideReturnsTransformationMethod to the old
 * and new fields alike, and an unchecked one applies PasswordTransformationMethod. Both fields
 * therefore always show the same mode.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final ModifyPasswordActivity activity;

	PasswordVisibilityListener(ModifyPasswordActivity activity) { this.activity = activity; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The state is read from mShowPasswordCb rather than from isChecked, so the listener
		// relies on being attached to that checkbox.
		if (activity.mShowPasswordCb.isChecked()) {
			activity.mOldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			activity.mNewPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			// Changing the transformation method can reset the cursor, so each field puts it back
			// at the end of its text. For example, a six-character password gets index 6.
			Editable etext = activity.mNewPasswordEdit.getText();
			Selection.setSelection(etext, etext.length());
			Editable editable = activity.mOldPasswordEdit.getText();
			Selection.setSelection(editable, editable.length());

		} else {
			activity.mOldPasswordEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			activity.mNewPasswordEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			// The masked branch restores the cursor the same way, keeping typing at the end
			// whichever mode is chosen.
			Editable etext = activity.mNewPasswordEdit.getText();
			Selection.setSelection(etext, etext.length());
			Editable editable = activity.mOldPasswordEdit.getText();
			Selection.setSelection(editable, editable.length());
		}
	}
}
