/*
 * Base fragment that supplies empty defaults for every HTTP listener and JavaScript-bridge
 * callback, so subclasses override only the ones they use. It fetches the input method manager in
 * onCreate for hideKeyBoard. It also adds helpers for inflating layouts, filling the title bar,
 * showing dialogs, swapping the maincontent container and showing toasts. Several helpers call
 * getActivity() without a check and so need the fragment to be attached.
 */
package com.jalviria.qianheshengyun.app.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.BaseJavaScriptinterface;

import http.ApiResponse;
import http.HttpRequestListener;

public class BaseCommonFragment extends Fragment implements HttpRequestListener, BaseJavaScriptinterface
{

    /** 键盘管理类 */
    private InputMethodManager imm = null;

    /**
     * 初始化键盘管理类
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be attached, since getActivity() supplies the system service;
        // hideKeyBoard relies on this value.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Empty default; request results reach a subclass only if it overrides this method and the
     * ones below.
     */
    public void onHttpRequestBegin(String url)
    {

    }

    public void onHttpRequestSuccess(String tag, ApiResponse response)
    {

    }

    public void onHttpRequestFailed(String tag, ApiResponse response)
    {

    }

    @Override
    public void onHttpRequestComplete(boolean isSucceed, String tag, ApiResponse response)
    {

    }

    public void onHttpRequestCancel(String tag, ApiResponse response)
    {

    }

    /**
     * 隐藏键盘
     * 
     * @param ac : 当前焦点所在的Activity
     */
    public void hideKeyBoard(Activity ac)
    {
        try {
            // Unlike BaseActivity.hideKeyBoode, this does not check imm.isActive(). Missing focus
            // or a missing window token skips the call, and any exception is printed and ignored.
            if (imm != null && ac.getCurrentFocus() != null && ac.getCurrentFocus().getWindowToken() != null)
            {
                imm.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void removeFragmentView(View root, Fragment f)
    {
        // f must currently be added to the activity's FragmentManager; otherwise
        // saveFragmentInstanceState throws IllegalStateException.
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(f);
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null)
        {
            // Removes every child of root's parent, not only root, and removeAllViewsInLayout does
            // so without requesting a new layout pass.
            parent.removeAllViewsInLayout();
        }
    }

    protected View inflateView(int layout, ViewGroup container, boolean attachToRoot)
    {
        return LayoutInflater.from(getActivity()).inflate(layout, container, attachToRoot);
    }

    protected void setTitle(View view, String title)
    {
        // Keeps the back button visible.
        setTitleHideBack(view, title, false);
    }

    protected void setTitleHideBack(View view, String title, Boolean isHidden)
    {
        TextView titleName = (TextView) view.findViewById(R.id.tv_optionName);
        ImageView imagedView = (ImageView) view.findViewById(R.id.tittle_back);
        if (!"".equals(title) && title != null)
        {
            titleName.setText(title);
        }

        // isHidden is a Boolean, so passing null throws NullPointerException when it is unboxed
        // here.
        if (isHidden)
        {
            imagedView.setVisibility(View.GONE);
        }
    }

    protected void showDialog(DialogFragment df)
    {
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        mFragmentManager.beginTransaction();
        // The tag is the string "class" followed by the dialog's full class name.
        df.show(mFragmentManager, df.getClass().toString());
    }

    protected void replaceContent(DialogFragment df)
    {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.maincontent, df);
        // commit is asynchronous, and it throws IllegalStateException if called after the activity
        // has saved its state.
        transaction.commit();
    }

    public void showToast(String msg)
    {
        // Does nothing when the fragment is detached.
        if (getActivity() != null)
        {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The bridge methods here do nothing, and getOpenedAlarmList returns null, until a subclass
     * overrides them.
     */
    @Override
    public void intentToInstroduce(int intValue)
    {

    }

    @Override
    public void notifyOnAndroid(String url)
    {

    }

    @Override
    public void shareOnAndroid(String title, String content, String imageUrl, String toPage, String productId)
    {

    }

    @Override
    public String getOpenedAlarmList()
    {
        return null;
    }
}
