/*
 * Custom view that draws a filled oval whose size follows the pull distance of a refresh header,
 * then bounces it and shows alternating bitmaps while refreshing. updateShape stretches the oval
 * as the pull grows. startBounce runs a one-time damped animator whose BounceInterpolator and
 * BounceUpdateListener feed updateOvalPosition. setRefreshingHeight pins a circle of bitmapSize
 * near the bottom. onMeasure sizes the view from the oval's X radius and ovalHeight, which is why
 * every shape change calls requestLayout as well as postInvalidate. The drawing flags are shared
 * with BitmapToggleRunnable, and handler carries its redraw requests onto the main thread.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import app.utils.Logger;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;

public class OvalView extends View {

	/**
	 * Fill colour for the oval; gray unless the colour attribute or setIndicatorColor changes it.
	 */
	private Paint paint;
	private OvalShape ovalShape;
	/**
	 * In onDraw, bitmap is drawn when useOtherBitmap is true and otherBitmap when it is false.
	 * Each stays null unless its drawable attribute is given.
	 */
	private Bitmap bitmap;
	private Bitmap otherBitmap;

	/**
	 * Set once by startBounce; while it is non-null, startBounce neither creates nor starts
	 * another animator.
	 */
	Animator refreshAnimator;
	
	/**
	 *   radius X of big oval
	 */
	private float xCircleRadius=40;
	
	/**
	 *   radius Y of big oval
	 */
	private float maxYCircleRadius=100;
	
	/**
	 *   minimum radius , the minimum oval is a circle
	 */
	private float minCircleRadius=50;
	
	/**
	 *    bitmap padding of  radius  and  refresh width height , the radius is equal to bitmapSize
	 */
	private float bitmapPadding=20;
	
	/**
	 *    oval layout's height
	 */
    int ovalHeight;

	
	/**
	 *    refresh bitmap size
	 */
	private float bitmapSize=60;
	
	/**
	 * Holds the most recent animator built by createBounceAnimator.
	 */
	private ValueAnimator bounceAnimator;

	/**
	 *    animationDuration
	 */
	private static final int animationDuration = 500;
	
	
	/**
	 * While true, onDraw paints a bitmap inside the oval and BitmapToggleRunnable keeps looping;
	 * updateShape clears it.
	 */
	boolean isDrawingBitmap;
	
	/**
	 * Flipped every 200 ms by BitmapToggleRunnable to alternate between the two bitmaps.
	 */
	boolean useOtherBitmap;
	
	/**
	 *    angularFrequency
	 */
	
	float angularFrequency=3.5f;
	
	/**
	 *    damping
	 */
	float damping=0.7F;
	
	
	/**
	 *    baseOffset
	 */
	private float baseOffset=0;
	
	/**
	 *    phaseOffset
	 */
	float phaseOffset=(float)(Math.PI/2);

	/**
	 * Read by OvalHeader to choose between tracking the pull and holding the refreshing circle.
	 */
	boolean dampedVibrationEnd=false;
	
	/**
	 * Growth factor per pixel of height above minCircleRadius in updateShape: 1.003^50 is about
	 * 1.16.
	 */
	private float growthRate=1.003f;  
	
	/**
	 *     refreshing height
	 */
	private int refreshHeightValue=150;
	
	/**
	 * Bound to the main looper, so messages sent from BitmapToggleRunnable's loop are handled on
	 * the UI thread.
	 */
	Handler handler=new OvalViewHandler(this,Looper.getMainLooper());
	
	static final String tag=OvalView.class.getSimpleName();
	
	public OvalView(Context context) {
		super(context);
		initViews(context,null);
	}
	
	public OvalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context,attrs);
	}

	public OvalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context,attrs);
	}
	
	private void initViews(Context context,AttributeSet attrs) {
		ovalShape = new OvalShape();

		paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		
		readAttributes(context, attrs);
		
	}

	private void readAttributes(Context context, AttributeSet attrs) {

		if (attrs == null)
			return;

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OvalView, 0, 0);

		try {
			// Each attribute is read only when present, so absent ones keep the field defaults
			// above.
			if (a.hasValue(6)) {
				int color = a.getColor(6,Color.GRAY);
				paint.setColor(color);
			}
			
			if (a.hasValue(0)) {
				xCircleRadius = a.getDimensionPixelSize(0,0);
			}
		
			if (a.hasValue(1)) {
				setmMaxYCircleRadius(a.getDimensionPixelSize(1,0));
			}
	
			if (a.hasValue(2)) {
				minCircleRadius = a.getDimensionPixelSize(2,0);
			}
			
			if (a.hasValue(3)) {
				bitmapPadding = a.getDimensionPixelSize(3,0);
			}
			
			// Padding is read before the drawable, so the refresh height below uses the XML
			// padding. A 120x120 drawable gives bitmapSize 60 and a refresh height of 60*2+20*2 =
			// 160 with the default padding.
			if(a.hasValue(4)){
				Drawable drawable=a.getDrawable(4);
				// A drawable that is not a BitmapDrawable throws here. The catch logs it, later
				// attributes are skipped, and finally still recycles the array.
				BitmapDrawable indicatorDrawable=(BitmapDrawable)drawable;
				int bitmapHeight=drawable.getIntrinsicHeight();
				int bitmapWidth=drawable.getIntrinsicWidth();
				// Integer division of the summed sides: the average half-size, used as the bitmap
				// circle's radius.
				bitmapSize=(bitmapHeight+bitmapWidth)/4;
				setRefreshHeight((int)(bitmapSize*2+bitmapPadding*2));
				bitmap=indicatorDrawable.getBitmap();
			}
			
			if(a.hasValue(5)){
				Drawable drawable1=a.getDrawable(5);
				BitmapDrawable indicatorDrawable1=(BitmapDrawable)drawable1;
				otherBitmap=indicatorDrawable1.getBitmap();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}finally {
			a.recycle();
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces the size chosen by super, ignoring the measure specs: the width is the oval's
		// diameter (radius X 40 gives 80) and the height is ovalHeight.
		setMeasuredDimension(((int)(2*ovalShape.getRadiusX())), ovalHeight);

	}
	

	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Bounding box built from the centre and radii; any bitmap below is scaled into the same
		// box.
		RectF rectF = new RectF(ovalShape.getX() - ovalShape.getRadiusX(),
				ovalShape.getY() - ovalShape.getRadiusY(), ovalShape.getX() + ovalShape.getRadiusX(), ovalShape.getY()
						+ ovalShape.getRadiusY());
		canvas.drawOval(rectF, paint);
		Logger.logInfo(tag, "isDrawBitmap="+isDrawingBitmap);
		Logger.logInfo(tag, "drawBitmapother="+useOtherBitmap);
		if(isDrawingBitmap){
		    if(useOtherBitmap)
		        canvas.drawBitmap(bitmap, null, rectF, null);
		    else 
			    canvas.drawBitmap(otherBitmap, null, rectF, null);
		}
		super.onDraw(canvas);
	}
	

	/**
	 * create the damped bounce animation
	 * @param height
	 * @param offset
	 * @return
	 */
    public Animator createBounceAnimator(final float height, final float offset) {
		
    	// Runs from 1 to 0 over 500 ms. The interpolator replaces the linear fraction with a
    	// damped wave, so the animated value is 1 minus the wave and can leave the 0..1 range.
    	bounceAnimator = ValueAnimator.ofFloat( 1, 0).setDuration(animationDuration);
    	bounceAnimator.setInterpolator(new BounceInterpolator(this,height));
    	bounceAnimator.addUpdateListener(new BounceUpdateListener(this,offset));
    	
    	bounceAnimator.addListener(new BounceAnimationListener(this));
    	
        return bounceAnimator;
    }

	
	/**
		    * when pull down distance less than oval height, update oval 
		    * the oval shape include two situation
		    * 1.oval are turned into circle when it is pulled down
		    * 2.oval will be a oval with biger Y radius and smaller Y radius  when it reaches  the orginal oval height but still can be pulled down
		    * @param height
		    */
    public void updateShape(float height){
		// Clearing the flag stops bitmap drawing and ends BitmapToggleRunnable's loop at its next
		// check.
		isDrawingBitmap=false;
		Logger.logInfo(tag, "height="+height);
    	ovalHeight=(int)height;
		// Up to minCircleRadius the oval is a circle whose diameter equals the pull: height 40
		// gives radius 20 centred at (20, 20).
		if(height<=minCircleRadius){
			ovalShape.setRadiusX(height/2);
		    ovalShape.setX(height/2);
		    ovalShape.setRadiusY(height/2);
		    ovalShape.setY(height/2);
		}else if(height<=(2*maxYCircleRadius)){
			
			// The X radius is the larger of the grown minimum radius and the height scaled by
			// getXYRate. Height 100 gives 50*1.003^50 ≈ 58.1 against 0.4*100/2 = 20, so 58.1 is
			// used.
			if((minCircleRadius*Math.pow(growthRate,height-minCircleRadius))>=getXYRate()*height/2){
			    ovalShape.setRadiusX((float)(minCircleRadius*Math.pow(growthRate,height-minCircleRadius)));
		        ovalShape.setX((float)(minCircleRadius*Math.pow(growthRate,height-minCircleRadius)));
			}else{
				ovalShape.setRadiusX(getXYRate()*height/2);
			    ovalShape.setX(getXYRate()*height/2);
			}
		    // The Y radius grows faster than the height: about 58.1 at height 100 and about 156.7
		    // at height 200. The centre Y equals the Y radius, so the top of the oval stays at 0.
		    ovalShape.setRadiusY((float)(height*Math.pow(growthRate, (height-minCircleRadius))/2));
			ovalShape.setY((float)(height*Math.pow(growthRate, (height-minCircleRadius))/2));

		}
	   // Heights above 2*maxYCircleRadius skip both branches, so only ovalHeight changes before
	   // the relayout.
	   requestLayout();
	   postInvalidate();
	}
    
    public void startBounce(int height){
		isDrawingBitmap=true;
		ovalHeight=height;
		if (refreshAnimator == null) {
			// Amplitude maxYCircleRadius - bitmapSize (40 by default) and offset bitmapSize (60 by
			// default).
			refreshAnimator = createBounceAnimator(((maxYCircleRadius-bitmapSize)), bitmapSize);
			refreshAnimator.start();
		}
	}
    
    /**
     * update oval shape while bouncing
     * @param radiusY
     * @param radiusX
     */
    public void updateOvalPosition(float radiusY,float radiusX){
    	ovalShape.setRadiusX(radiusX);
		ovalShape.setX(radiusX);
		ovalShape.setRadiusY(radiusY);
		// When called from BounceUpdateListener the radii sum to 2*bitmapSize. Example: ovalHeight
		// 220, radiusX 61 and radiusY 59 give 220-59-20+(-30.5+30) = 140.5.
		ovalShape.setY(ovalHeight-radiusY-bitmapPadding+((-radiusX/2)+(radiusX+radiusY)/4));
		requestLayout();
		postInvalidate();
    }
    
    public void setRefreshingHeight(int height){
    	// Zero only stops bitmap drawing; the shape and ovalHeight are left as they were.
    	if(height==0){
		     isDrawingBitmap=false;
		}else{
    		isDrawingBitmap=true;
    		ovalHeight=height;
    		// Gives a circle of radius bitmapSize touching the left edge, with its bottom
    		// bitmapPadding above the view's bottom. Height 160 gives centre Y 80 and a vertical
    		// span of 20 to 140.
    		ovalShape.setY(ovalHeight-bitmapSize-bitmapPadding);
    		ovalShape.setX(bitmapSize);
    		ovalShape.setRadiusX(bitmapSize);
    		ovalShape.setRadiusY(bitmapSize);
    		requestLayout();
	        postInvalidate();
    	}
    }
	
	/**
	 * you can set indicator color
	 * @param color
	 *           indicator color
	 */
	public void setIndicatorColor(int color) {
		paint.setColor(color);
	}
	
	/**
	 * @return  indicator color
	 */
	public int getIndicatorColor() {
		return this.paint.getColor();
	}
	
	public float getmXCircleRadius() {
		return xCircleRadius;
	}
	
	public void setmXCircleRadius(float mXCircleRadius) {
		this.xCircleRadius = mXCircleRadius;
	}
	
	public OvalShape getOval() {
		return ovalShape;
	}
	
	private float getXYRate(){
		// The default ratio is 40/100 = 0.4; a zero Y radius falls back to 0.5 instead of dividing
		// by zero.
		if(getmMaxYCircleRadius()!=0)
			return xCircleRadius/getmMaxYCircleRadius();
		else
			return (float)0.5;
	}
	
	public float getmMaxYCircleRadius() {
		return maxYCircleRadius;
	}

	public void setmMaxYCircleRadius(float mMaxYCircleRadius) {
		this.maxYCircleRadius = mMaxYCircleRadius;
	}

	public void setOvalHeight(int ovalHeight) {
		this.ovalHeight = ovalHeight;
	}

	
	public boolean isDampedVibrationEnd() {
		return dampedVibrationEnd;
	}

	public void setDampedvibrationEnd(boolean dampedVibrationEnd) {
		this.dampedVibrationEnd = dampedVibrationEnd;
	}

	public int getRefreshHeight() {
		// 150 unless a drawable attribute set it to 2*bitmapSize+2*bitmapPadding; OvalHeader
		// copies it once at construction.
		return refreshHeightValue;
	}

	public void setRefreshHeight(int refreshHeight) {
		this.refreshHeightValue = refreshHeight;
	}

}
