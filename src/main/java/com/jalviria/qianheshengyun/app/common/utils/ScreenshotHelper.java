/*
 * Screenshots an activity's window and cuts a circular region out of it. create must be called
 * first, because it stores the activity in a static field that the constructor reads for the
 * display size and for the content view's top, which serves as the status bar height. release
 * clears that field, and the static screen size is shared by all instances.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Display;
import android.view.View;

import java.lang.ref.SoftReference;

/**
 * 
 * @ClassName: ScreenshotHelper
 * @Description: 截屏工具类
 * 
 */
public class ScreenshotHelper {

	private static int screenWidth;
	private static int screenHeight;
	private static Activity activity;
	private int statusBarHeight;

	public ScreenshotHelper() {
		initDisplay();
	}

    private void initDisplay() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        View decorView = activity.getWindow().findViewById(android.R.id.content);
        statusBarHeight = decorView.getTop();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    public static ScreenshotHelper create(Activity activity){
		ScreenshotHelper.activity = activity;
		return new ScreenshotHelper();
	}

	public static void release(){
		if(null != activity){
			activity  = null;
		}
	}

	/**
	 * 从当前屏幕截取一个圆形区域
	 * @param radius float
	 * @param centerX float
	 * @param centerY float
	 * @return Bitmap
	 */
	public Bitmap cropCircle(float radius,float centerX, float centerY) {
		// centerY is given relative to the content area. For example, radius 50, centre (200, 300)
		// and a 60-pixel status bar crop a 100x100 square from (150, 310), which must lie inside
		// the screen.
		centerY = statusBarHeight + centerY;
		SoftReference<Bitmap> result =
				new SoftReference<Bitmap>(Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888));
		SoftReference<Bitmap> cropBitmap =
				new SoftReference<Bitmap>(captureScreen());
		Canvas canvas = new Canvas(result.get());
		Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, radius, paint);
        Paint roundOff=new Paint();
        // SRC_IN keeps the screenshot only where the black circle was drawn, leaving the rest
        // transparent.
        roundOff.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropBitmap.get(), 0, 0, roundOff);
        return Bitmap.createBitmap(result.get(),
        		(int)(centerX - radius),(int)(centerY - radius), (int)(2 *radius), (int)(2 *radius));
	}



    /**
	 * 截图当前屏幕
	 * @return Bitmap
	 */
	public Bitmap captureScreen() {
		Bitmap bmp = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		View cv = activity.getWindow().getDecorView();
		// The decor view's drawing cache bitmap is what gets returned as the screenshot.
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		cv.invalidate();
		bmp = cv.getDrawingCache();
		return bmp;
	}

}
