/*
 * On the Looper of the thread that built it, handles message 1 by undoing showLoading. It stops
 * the frame animation, hides the overlay, shows the tab strip, divider and pager, and clears the
 * fragment's animation reference; any other message code is ignored.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * loading动画特效的handler
 * @filename LoadingHandler.java
 * 
 */
class LoadingHandler extends Handler{

	private final TvLiveFragment tvLiveFragment;

	LoadingHandler(TvLiveFragment tvLiveFragment) {
		this.tvLiveFragment = tvLiveFragment;
	}

	@Override  
	public void handleMessage(Message msg) {  
	    switch (msg.what) {  
	    
        case 1:  
        	((AnimationDrawable) this.tvLiveFragment.loadingImage.getBackground()).stop();
    		this.tvLiveFragment.animationView.setVisibility(View.GONE);
    		
            this.tvLiveFragment.tabStrip.setVisibility( View.VISIBLE);
            this.tvLiveFragment.tabLineBottom.setVisibility( View.VISIBLE);
            this.tvLiveFragment.viewPager.setVisibility( View.VISIBLE);
    		
            this.tvLiveFragment.loadingAnimation=null;
            break;  
       
	    default:  
	        break;  
	    }  
	}  
	
}
