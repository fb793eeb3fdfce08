/*
 * A WebView that swaps in an inflated error layout when a page load fails and can show a progress
 * dialog while a page loads. ErrorWebViewClient.onReceivedError hides the view, dismisses the
 * dialog and calls showErrorView, which places the error layout as the parent's second child.
 * reload() and the clicks on the error layout lead back to a visible page. ProgressChromeClient
 * creates the loading dialog when showLoading is set, dismisses it at 100 percent and turns
 * JavaScript alerts into toasts. The view needs a ViewGroup parent and a Context that is an
 * Activity.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import toast.ToastUtil;

import app.utils.Logger;

public class MyWebView extends WebView {
    private static final String TAG = MyWebView.class.getSimpleName();
    /**
     * Inflated on the first failure by initErrorView and reused for every later one.
     */
    private View errorView;
    /**
     * True from showErrorView until hideErrorView; reload() only touches the parent when it is
     * set.
     */
    private boolean errorShown;
    /**
     * False by default, so ProgressChromeClient shows no dialog until setShowLoading(true) is
     * called.
     */
    private boolean showLoading;
    /**
     * Cleared the first time a dialog is created, so a dialog is created at most once over this
     * view's life.
     */
    private boolean loadingDialogAllowed = true;
    private Context context;
    /**
     * 等待对话框
     */
    private ProgressDialog loadingDialog;

    public MyWebView(Context context) {
        super(context);
        this.context = context;
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Keeps only the parent's first child, then inserts the error view at index 1, full width and
     * as tall as the content area minus 50 dp. Example: a content area 1920 px high at density 3
     * gives a 150 px bar (50 * 3 + 0.5 = 150.5, truncated) and a 1770 px error view. Unlike
     * hideErrorView, this has no null check on the parent.
     */
    protected void showErrorView() {
        ViewGroup parent = (ViewGroup) getParent();
        initErrorView();
        // Clearing first keeps repeated failures from stacking several error views.
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(1);
        }

        Rect rect = new Rect();
        ((Activity)context).getWindow()
                .findViewById(android.R.id.content).getDrawingRect(rect);
        int webViewHeight = rect.height();

        int titleBarHeight = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, webViewHeight - titleBarHeight);
        parent.addView(errorView, 1, lp);
        errorShown = true;

    }

    /**
     * Removes every child after the first, which includes the error view, and does nothing if the
     * view is detached.
     */
    protected void hideErrorView() {
        // hide error view
        ViewGroup parent = (ViewGroup) getParent();

        errorShown = false;

        if(parent != null)
            while (parent.getChildCount() > 1) {
                parent.removeViewAt(1);
            }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;

        // Back is consumed only while there is history; otherwise the key goes to WebView's
        // default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }

        return isBack;

    }

    @Override
    public void reload() {
        super.reload();
        // onReceivedError set the view to GONE, so it is made visible again here.
        setVisibility(View.VISIBLE);
        if (errorShown)
            hideErrorView();
    }

    protected void initErrorView() {
        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.online_error, null);
            errorView.setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.tv_account_icon)
                    .setOnClickListener(new ReloadClickListener(this));

            errorView.findViewById(R.id.tv_nonet_text).setOnClickListener(
                    new NetworkRetryClickListener(this));

            // Android marks a view clickable even when the listener is null, so the error layout
            // absorbs taps instead of passing them to views beneath it.
            errorView.setOnClickListener(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时将滚动位置下移一像素再复原
        if ((event.getAction()) == 0) {
            int y = getScrollY();
            scrollTo(getScrollX(), getScrollY() + 1);
            scrollTo(getScrollX(), y);
        }
        return super.onTouchEvent(event);
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Inner, non-static class: it is created from a MyWebView instance and uses that instance's
     * dialog fields.
     */
    public class ProgressChromeClient extends WebChromeClient {

        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.logInfo(TAG, "newProgress=" + newProgress);
            // Each progress update undoes the GONE set by onReceivedError once a new load starts.
            view.setVisibility(VISIBLE);
            // 如果loadingDialog没置显示，需显示
            if (MyWebView.this.isShowLoading()) {
                if (newProgress == 100) {
                    DialogUtils.dismissDialog(loadingDialog);
                } else if (loadingDialog == null && loadingDialogAllowed) {
                    loadingDialogAllowed = false;
                    loadingDialog = DialogUtils.createProgressDialog("加载中...", getContext(), true);
                    // Without a network or a parent, the dialog is created but never shown, and
                    // loadingDialogAllowed stops any later attempt.
                    if (NetworkUtils.isNetworkAvailable(getContext()) && MyWebView.this.getParent() != null) {
                        try {
                            loadingDialog.show();
                        } catch (Exception e) {
                        }
                    }

                }
            }
        }


        /**
         * Js Alert 事件
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtil.showToast(getContext(), message);
            // Confirming releases the page script waiting on the alert. Returning true keeps
            // WebView from showing its own dialog.
            result.confirm();
            return true;
        }

        /**
         * Js Confirm 事件
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // A confirm is left to the WebView, which shows its own dialog and reports the user's choice.
            return super.onJsConfirm(view, url, message, result);
        }
    }

    public class ErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            view.setVisibility(View.GONE);
            DialogUtils.dismissDialog(loadingDialog);
            MyWebView.this.showErrorView();
            // Empties the document body, so when the view is shown again the failed page's content
            // is gone.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            ToastUtil.showToast(getContext(), "网络连接超时,请检查网络");

        }
    }
}
