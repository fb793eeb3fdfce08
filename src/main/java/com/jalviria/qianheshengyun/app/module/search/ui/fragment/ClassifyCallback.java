/*
 * Handles the category request's callbacks for a ClassifyFragment, and acts only when the URL
 * equals the base URL plus the category method name. In onRetry it reads the parsed result. For
 * result code 1 it installs the categories and both adapters on the fragment, resets the selection
 * and shows the content. Any other result, and onFailure, dismiss the progress dialog and show the
 * no-network view instead.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import categoryui.CategoryRootAdapter;
import categoryui.SubCategoryAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;

class ClassifyCallback extends HttpCallback {
	final ClassifyFragment fragment;

	ClassifyCallback(ClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry(String url, HttpContext httpContext) {
		super.onRetry(url, httpContext);
		String apiMethodName = "com_cmall_sharpei_api_APiForCategory";
		// This must match the URL built in ClassifyFragment.loadCategories, or neither branch ever
		// runs.
		String target = String.valueOf(ApiEndpoints.BASE_URL).concat(apiMethodName);

		boolean matched = target.equals(url);
		if (matched) {
			ClassifyModelEntityResponse response = (ClassifyModelEntityResponse) httpContext
					.getResult();

			// A null result takes the error branch, the same as any result code other than 1.
			if (null != response && response.getResultCode() == 1) {
				// 返回成功
				this.fragment.categories = response.getScs();

				this.fragment.rootAdapter = new CategoryRootAdapter(this.fragment.getActivity(),
						this.fragment.categories);
				this.fragment.rootListView.setAdapter(this.fragment.rootAdapter);

				// The sub adapter is created here but attached to its list only inside
				// resetSelection, so resetSelection must run after both adapters exist.
				this.fragment.subAdapter = new SubCategoryAdapter(this.fragment.getActivity(),
						this.fragment.categories);

				this.fragment.resetSelection();

				this.fragment.progressDialog.dismiss();
				this.fragment.showContent(true);
			} else {
				// 返回错误
				this.fragment.progressDialog.dismiss();
				this.fragment.showContent(false);
			}
		}
	}

	@Override
	public void onFailure(String url, HttpContext httpContext) {
		super.onFailure(url, httpContext);

		String apiMethodName = "com_cmall_sharpei_api_APiForCategory";
		String target = String.valueOf(ApiEndpoints.BASE_URL).concat(apiMethodName);

		boolean matched = target.equals(url);
		if (matched) {

			this.fragment.progressDialog.dismiss();
			this.fragment.showContent(false);
		}
	}
}
