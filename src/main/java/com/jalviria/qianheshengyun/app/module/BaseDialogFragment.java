/*
 * Base dialog fragment shown without a title in the full android.R.style.Theme. It has helpers for
 * closing itself, building a title bar whose back button closes the dialog, reading screen width
 * and app version, inflating layouts, and opening further dialogs or fragments. setUserVisibleHint
 * keeps userVisible in step with the hint, and each time the hint becomes true it calls onVisible
 * and then onVisibleData, which subclasses override to load data.
 */
package com.jalviria.qianheshengyun.app.module;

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

public class BaseDialogFragment extends DialogFragment
{
    /**
     * Mirrors the last value passed to setUserVisibleHint and stays false until a hint arrives.
     */
    public boolean userVisible;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Only delegates, so the style set in onCreate decides how the dialog looks.
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog creates the dialog, which is why it is called in
        // onCreate.
        setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }

    protected void dismissFragment()
    {
        FragmentManager mFragmentManager = this.getFragmentManager();
        // A null manager means the fragment is not attached, and in that case nothing is removed
        // or dismissed.
        if (mFragmentManager != null)
        {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, but that change is then not kept if the state is restored.
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            this.dismiss();
        }
    }

    //记录当前fragment是否可见，可见时回调onVisible()
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A pager may send this hint before onCreateView, so overrides of onVisibleData must not
		// assume the view exists.
		if (getUserVisibleHint()) {
			userVisible=true;
			onVisible();
		} else {
			userVisible=false;
		}
	}
	/**
	 * 当当前fragment可见的时候
	 */
	protected void onVisible()
	{
		onVisibleData();
	}
	
	/**
	 * 当当前的这个fragment可见数据的时候的方法
	 */
	protected void onVisibleData() 
	{
		
	}
    /**
     * 设置头部标题
     * 
     * @param id : 标题所在的relativeLayout的id
     * @param imgid : 返回按钮的背景图片
     * @param title : 标题上显示的内容
     * @param rootview : this.getRootView
     */
    protected void setTitleBar(int id, int imgid, String title, View rootview)
    {
        RelativeLayout relativeLayout = (RelativeLayout) rootview.findViewById(id);
        ImageView imagedView = (ImageView) relativeLayout.findViewById(R.id.tittle_back);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_optionName);
        if (imgid > 0)
        {
            imagedView.setBackgroundResource(imgid);
        }
        if (!"".equals(title) && title != null)
        {
            textView.setText(title);
        }
        // The back button always gets a CloseClickListener, which replaces any listener set
        // earlier.
        imagedView.setOnClickListener(new CloseClickListener(this));
    }

    protected int getScreenWidth()
    {
        DisplayMetrics metric = new DisplayMetrics();
        int screenWidth = 0;
        // Returns 0 when the fragment is detached.
        if (getActivity() != null)
        {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            screenWidth = metric.widthPixels;
        }
        return screenWidth;
    }

    protected String getAppVersion()
    {
        String _AppVersion = "";
        // Needs an attached activity, since getActivity() is used without a null check; returns an
        // empty string if the package lookup fails.
        PackageManager pm = getActivity().getPackageManager();
        try
        {
            PackageInfo pinfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            _AppVersion = pinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return _AppVersion;
    }

    protected View inflateView(int layout, ViewGroup container, boolean attachToRoot)
    {
        return LayoutInflater.from(getActivity()).inflate(layout, container, attachToRoot);
    }

    protected void showDialog(DialogFragment df)
    {
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        // df is tagged with "class" plus its full class name.
        mFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        df.show(mFragmentManager, df.getClass().toString());
    }

    protected void replaceContent(Fragment fragment)
    {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Requires a view with id maincontent in the activity layout. No addToBackStack call is
        // made, so the replaced fragment is removed rather than kept on a back stack.
        transaction.replace(R.id.maincontent, fragment);
        transaction.commit();
    }

}
