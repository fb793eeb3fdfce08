/*
 * Base fragment that bundles view and navigation helpers for subclasses and gives empty defaults
 * for the JavaScript-interface and HTTP-listener callbacks, so a subclass overrides only the ones
 * it uses. The input method manager is fetched once in onCreate and read later by hideSoftInput;
 * before onCreate it is null and hiding the keyboard does nothing. The dialog and content helpers
 * all go through the host activity's support fragment manager, so the fragment must be attached
 * when they are called.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.fragment;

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

import http.HttpContext;
import http.HttpRequestListener;

public class BaseCommonFragment  extends Fragment implements  BaseJavaScriptinterface,HttpRequestListener{
	/**
	 * 键盘管理对象
	 */

	private InputMethodManager inputMethodManager = null;
 
	public BaseCommonFragment(){
 		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is attached by the time onCreate runs, so getActivity() is available here;
		// the manager is cached for hideSoftInput.
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	

	protected  void showUnreadMark(){
	   	  
	}
	
	/**
	 * 隐藏键盘
	 * 
	 * @param activity
	 */
	public void hideSoftInput(Activity activity) {
		try {
			// Hides the keyboard only when a view in the activity holds focus and has a window
			// token; otherwise the call returns quietly. HIDE_NOT_ALWAYS leaves the keyboard up if
			// it was shown with SHOW_FORCED. Any exception from these lookups is printed and
			// swallowed.
			if (inputMethodManager != null
					&& activity.getCurrentFocus() != null
					&& activity.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * fragment调用工具方法函数
	 * @param  view
	 * @param  fragment
	 */
	protected void  detachFragmentView(View  view,Fragment  fragment){
 		getActivity().getSupportFragmentManager().saveFragmentInstanceState(fragment);
 		// A view that still has a parent cannot be added to another container, so it is taken out
 		// of its current parent; a view with no parent is left as is.
 		ViewGroup  viewGroup = (ViewGroup) view.getParent();
 		if(viewGroup!=null)
 		viewGroup.removeView(view);
        
 	}
	
    protected  View  inflateView(int id,ViewGroup  parentView,boolean attach){
		// Uses the host activity's inflater. When attach is true, the view is added to parentView
		// and parentView itself is returned; otherwise the new root view is returned unattached.
		return  LayoutInflater.from(getActivity()).inflate(id, parentView, attach);
	}
    
    /**
     * 导航条标题设定 
     * @param  mView
     * @param  tittle
     */
    protected void  setHeadTitle(View  mView,String  tittle){
    	// Passes false so the back image keeps whatever visibility the layout gives it.
    	setHeadTitleAndBackVisibility(mView,tittle,false);
    }
    
    /**
     * 导航条标题设定
     * @param  mView
     * @param  title
     * @param  backVisibility
     */
    protected void setHeadTitleAndBackVisibility(View  mView,String  title,Boolean  backVisibility){
    	// mView must contain both tv_optionName and tittle_back. The title replaces the layout
    	// text only when it is neither null nor empty. Passing true hides the back image with
    	// GONE, while false leaves it untouched rather than showing it.
    	TextView  mTextView = (TextView) mView.findViewById(R.id.tv_optionName);
    	ImageView  titteBackView  = (ImageView) mView.findViewById(R.id.tittle_back);
    	if(!"".equals(title)&&title!=null)
    		mTextView.setText(title);
    	if(backVisibility)
    		titteBackView.setVisibility(View.GONE);
    }
    /**
     * 显示dialogfragment 消息提示框
     * @param dialogFragment
     */
    protected void showDialogFragment(DialogFragment  dialogFragment){
    	FragmentManager  fragmentManager  = getActivity().getSupportFragmentManager();
		FragmentTransaction  mTransaction = fragmentManager.beginTransaction();
		// The tag is the class's toString, that is "class " plus the fully qualified name, so
		// every instance of one dialog class shares the same tag.
		dialogFragment.show(fragmentManager, dialogFragment.getClass().toString());
    }
    
    /**
	 * 替换帧布局内容
	 * @param fragment
	 */
	protected void  replaceMainContent(DialogFragment  fragment){
		// Replaces whatever occupies R.id.maincontent in the host activity without a back-stack
		// entry, so Back does not bring the old content back. commit must run before the activity
		// saves its state, or it throws.
		android.support.v4.app.FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.replace(R.id.maincontent,fragment);
		mFragmentTransaction.commit();
	}
	
	public   void  showToast(String  message){
		// Skips the toast when the fragment is detached, because there is no context to show it
		// with.
		if(getActivity()!=null)
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	
	public void intentToInstroduce(int  presellsType){
		
	}
	
	/**
	 * The default for this BaseJavaScriptinterface method returns null; it and the other empty
	 * methods here do nothing until a subclass overrides them.
	 */
	@Override
	public String getOpenedAlarmList() {
		return null;
	}

	public void shareOnAndroid(String codeString, String doJsString, String tittleString, String tidButString, String contentString) {
		
	}

	/**
	 * Each HttpRequestListener callback receives the request's optionCode and HttpContext; all are
	 * empty here, so a subclass overrides only the stages it handles.
	 */
	@Override
	public void onHttpRequestBegin(String optionCode) {
		
	}

	@Override
	public void onHttpRequestSuccess(String optionCode, HttpContext result) {
		
	}

	@Override
	public void onHttpRequestFailed(String optionCode, HttpContext result) {
		
	}

	@Override
	public void onHttpRequestComplete(boolean success, String optionCode, HttpContext result) {
		
	}

	@Override
	public void onHttpRequestCancel(String optionCode, HttpContext result) {
		
	}

	@Override
	public void notifyOnAndroid(String protocol) {
		
	}

	@Override
	public void isNeedPullRefresh(String protocol) {
		
	}
	
}
