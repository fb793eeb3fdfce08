/*
 * Lays out a GridView at the height of all its rows rather than a scrolling viewport, by replacing
 * the height spec in onMeasure.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ReloadWHGridView extends GridView{

	public ReloadWHGridView(Context context){
		super(context);
	}
	
	public ReloadWHGridView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	  @Override  
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	    {  
	        // Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's mode
	        // bits; with AT_MOST the grid reports the height of all rows.
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
	                MeasureSpec.AT_MOST);  
	        super.onMeasure(widthMeasureSpec, expandSpec);  
	    }  

}
