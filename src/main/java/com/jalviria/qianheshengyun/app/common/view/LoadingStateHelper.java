/*
 * Switches a page's status container between loading, error and hidden. The shared singleton only
 * looks up the container. The StateView built for a container is cached in that container's tag,
 * so repeated attach calls reuse one spinner and message instead of adding more. showLoading and
 * showError make the container visible and set its tap behaviour, while show and hide collapse it.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在页面的状态容器里显示加载中或出错提示。状态容器是布局中的一个ViewGroup，
 * 第一次attach时在其中加入进度条和提示文字。
 */
public class LoadingStateHelper {
	/**
	 * Holds no state of its own. getInstance creates it lazily under the class lock.
	 */
	private static LoadingStateHelper instance;

	private LoadingStateHelper() {
	}

	public static synchronized LoadingStateHelper getInstance() {
		if (instance == null) {
			instance = new LoadingStateHelper();
		}
		return instance;
	}

	/**
	 * @param root        页面根View
	 * @param containerId 状态容器的id
	 */
	public StateView attach(View root, int containerId) {
		// Precondition: containerId must name a ViewGroup inside root.
		ViewGroup container = (ViewGroup) root.findViewById(containerId);
		// The container's tag must not be used by other code, because it is read back as a
		// StateView and serves as the marker that setup already happened.
		StateView stateView = (StateView) container.getTag();
		if (stateView == null) {
			stateView = new StateView(container);
			container.setTag(stateView);
		}
		return stateView;
	}

	public static class StateView {
		private final ViewGroup container;
		private final ProgressBar progressBar;
		private final TextView messageView;

		StateView(ViewGroup container) {
			this.container = container;
			FrameLayout layout = new FrameLayout(container.getContext());
			progressBar = new ProgressBar(container.getContext());
			// The spinner and the message share one centred frame. showLoading and showError each
			// hide one of them.
			layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			messageView = new TextView(container.getContext());
			messageView.setGravity(Gravity.CENTER);
			layout.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}

		/**
		 * 数据已到，显示页面内容：收起状态容器（搜索结果到达时调用）
		 */
		public void show() {
			hide();
		}

		public void hide() {
			container.setVisibility(View.GONE);
		}

		public void showLoading() {
			progressBar.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.GONE);
			// Removes any retry listener left over from showError, so taps during loading no
			// longer start a retry.
			container.setOnClickListener(null);
			container.setVisibility(View.VISIBLE);
		}

		/**
		 * @param message       出错提示
		 * @param retryListener 点击容器时的重试回调
		 */
		public void showError(String message, View.OnClickListener retryListener) {
			progressBar.setVisibility(View.GONE);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			// While the error is shown, a tap anywhere on the container calls retryListener.
			container.setOnClickListener(retryListener);
			container.setVisibility(View.VISIBLE);
		}
	}
}
