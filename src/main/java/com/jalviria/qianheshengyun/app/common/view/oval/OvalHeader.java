/*
 * FrameLayout wrapper that inflates the oval header layout and gives it a height set by the pull
 * distance. setVisiableHeight sizes the inner layout and forwards the height to its OvalView.
 * Before the bounce has ended it reshapes the oval or starts the bounce. Afterwards it keeps the
 * refreshing circle in place, or clears the end flag when the height returns to 0.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import app.utils.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;

public class OvalHeader extends FrameLayout{

	private static final String TAG=OvalHeader.class.getSimpleName();
	
	/**
	 *    refreshHeight : refresh height 
	 */
	private int refreshHeight;

	/**
	 *    headerLayout: header container 
	 */
	private RelativeLayout headerLayout;
	
	private OvalView ovalView;

	public OvalHeader(Context context) {
		super(context);
		initViews(context);
	}

	public OvalHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// init header view
		headerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ovallistview_header,null);
		
		ovalView=(OvalView) headerLayout.findViewById(R.id.header_ovalview);
		
		// Copied once here, so later changes to the OvalView's refresh height are not picked up,
		// and setRefreshHeight changes only this copy.
		refreshHeight=ovalView.getRefreshHeight();

		Logger.logInfo(TAG, "refreshHeight="+refreshHeight);
		
		// init layout params
		LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		// Added with height 0, so the header stays hidden until setVisiableHeight grows it.
		addView(headerLayout,lp);
	}

	
	public void setVisiableHeight(int height) {
		// Negative pull distances collapse the header instead of producing an invalid layout
		// height.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
		if(!ovalView.isDampedVibrationEnd()){
		// With the default Y radius of 100 the threshold is 200: a pull of 150 reshapes the oval,
		// while a pull of 250 starts the bounce.
		if(height<=(2*ovalView.getmMaxYCircleRadius()))//if  pull down distance of  is less than or equals the big oval height, then update oval shape
		  ovalView.updateShape(height);
		else
		  ovalView.startBounce(height);
		}else{
			// Height 0 after the bounce clears the end flag, so the next pull reshapes the oval
			// again.
			if(height==0)
				ovalView.setDampedvibrationEnd(false);
			else
			  ovalView.setRefreshingHeight(height);
		}
	}

	
	/**
	 * Reports the last laid-out height, which can lag a height just set here until the next layout
	 * pass.
	 */
	public int getVisiableHeight() {
		return headerLayout.getHeight();
	}

	public int getRefreshHeight() {
		return refreshHeight;
	}

	public void setRefreshHeight(int refreshHeight) {
		this.refreshHeight = refreshHeight;
	}

}
