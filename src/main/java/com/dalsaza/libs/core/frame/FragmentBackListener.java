/*
 * Back-button click handler for a fragment's title bar; it reads the controller at click time,
 * after onCreateView has set it.
 */
package com.dalsaza.libs.core.frame;

import android.view.View;

/**
 * 
 * 监听器属于内部容器
 * 
 */
class FragmentBackListener implements View.OnClickListener {

	final BaseFrameFragment fragment;

	FragmentBackListener(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.navigationController.popBack();
	}
}
