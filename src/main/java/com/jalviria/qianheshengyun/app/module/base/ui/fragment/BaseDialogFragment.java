/*
 * Base dialog fragment that appears as a title-less dialog using the full-screen platform Theme,
 * with helpers for title bars, screen metrics, version name and fragment navigation.
 * setUserVisibleHint keeps the public visibleToUser flag in step with the visibility hint. Each
 * time the hint becomes true, it calls onUserVisible, which by default forwards to the empty
 * onLazyLoad hook for subclasses to fill. The title bar's close image gets a CloseClickListener,
 * whose click calls removeSelf to remove the fragment and dismiss its dialog.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.fragment;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

public class BaseDialogFragment extends DialogFragment  {
	/**
	 * UI 当前状态View是否可见
	 */
	public  boolean  visibleToUser ;
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle only takes effect if it is called before the dialog is created, which is why it
		// runs in onCreate.
		int style = DialogFragment.STYLE_NO_TITLE;
		int theme = android.R.style.Theme;
		setStyle(style, theme);
	}
	
	protected  void removeSelf(){
		FragmentManager mFragmentManager =  getFragmentManager();
		if(mFragmentManager!=null){
			// Runs only while the fragment belongs to a fragment manager. commitAllowingStateLoss
			// lets the removal go through even after the activity has saved its state, and dismiss
			// then closes the dialog window.
			mFragmentManager.beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
			dismiss();
		}
	}
	
	
	/**
	 * 记录是否对用户可见，可见时回调 onUserVisible()
     * 
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean  isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every call with true runs onUserVisible again, so a subclass's onLazyLoad can run many
        // times as the page is shown repeatedly.
        if (getUserVisibleHint()) {
        	visibleToUser = true;
            onUserVisible();
        } else {
        	visibleToUser = false;
        }
    }

    /**
     * 对用户可见时调用，默认执行懒加载
     */
    protected void onUserVisible() {
    	onLazyLoad();
    }


	protected  void onLazyLoad(){
    	  
    }
    
	/**
	 * 设置标题栏：关闭按钮背景、标题文字及关闭事件
	 */
	protected  void setTitleBar(int titleId,int drawableId,String tittle,View view){
		// titleId must name a RelativeLayout inside view that holds tittle_back and tv_optionName.
		// A drawableId of 0 or less keeps the layout's background, and the title is set only when
		// it is non-null and non-empty. For example, setTitleBar(id, 0, "", v) changes nothing
		// visible and only wires the close click.
		RelativeLayout  tittleBar = (RelativeLayout) view.findViewById(titleId);
		ImageView  closeImg = (ImageView) tittleBar.findViewById(R.id.tittle_back);
		TextView optionName = (TextView) tittleBar.findViewById(R.id.tv_optionName);
		if(drawableId>0)
		closeImg.setBackgroundResource(drawableId);
		if(!"".equals(tittle)&&tittle!=null)
			optionName.setText(tittle);
	    closeImg.setOnClickListener(new CloseClickListener(this));
	}
    
	/**
	 * 获取屏幕宽度
	 * @return int 屏幕像素
	 */
   protected int getScreenWidth(){
	   DisplayMetrics   dm=new DisplayMetrics();
	   // When the fragment is detached, the metrics are never filled, so the method returns 0, the
	   // default width of a new DisplayMetrics.
	   if(getActivity()!=null)
	   getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
	   return	dm.widthPixels;
   }
	
   /**
    *获取当前版本号
    */
   protected String getVersionName(){
		PackageManager packageManager=getActivity().getPackageManager();
		// Falls back to an empty string if the package lookup fails; getActivity() must be
		// non-null.
		String versionName="";
	    try {
			PackageInfo packInfo=packageManager.getPackageInfo(getActivity().getPackageName(), 0);
		    versionName=packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return versionName;
	}
  
   
   protected  View  inflateView(int id,ViewGroup  parentView,boolean attach){
		return  LayoutInflater.from(getActivity()).inflate(id, parentView, attach);
	}
   
   protected void showDialog(DialogFragment  dialogFragment){
       FragmentManager  mFragmentManager = getActivity().getSupportFragmentManager();
       FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
       mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
  	   // Shows the dialog through the activity's support fragment manager, with the dialog's class
  	   // string as its tag.
  	   dialogFragment.show(mFragmentManager, dialogFragment.getClass().toString());
   }

   
   protected  void  replaceMainContent(Fragment  fragment){
		// Replaces R.id.maincontent in the host activity with an open transition and no back-stack
		// entry.
		FragmentTransaction  mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
	    mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		mFragmentTransaction.replace(R.id.maincontent,fragment);
		mFragmentTransaction.commit();
	}
	
 
}
