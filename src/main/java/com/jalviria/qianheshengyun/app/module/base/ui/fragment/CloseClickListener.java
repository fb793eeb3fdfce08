/*
 * Click handler that holds one BaseDialogFragment; any click calls its removeSelf, which removes
 * and dismisses that dialog.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final BaseDialogFragment  dialogFragment;
	CloseClickListener(BaseDialogFragment  dialogFragment){
		this.dialogFragment = dialogFragment;
	}
	
	@Override
	public void onClick(View v) {
		dialogFragment.removeSelf();
	}
}
