/*
 * Draws a ring with a centre bitmap and a progress arc; progress and max default to 360, so
 * progress reads as an angle in degrees. In normal mode the arc grows clockwise from twelve
 * o'clock by progress degrees. While isLoading, it draws a fixed 320-degree arc whose start moves
 * with progress, and uses a different bitmap. Loading is started and stopped by sending or
 * removing message 0 on handler; setProgress can be called off the UI thread since it repaints
 * through postInvalidate.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;

/**
 * 自定义圆环进度控件
 */
@SuppressLint("DrawAllocation")
public class RoundProgressBar extends View {
	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环的颜色
	 */
	private int circleColor;

	/**
	 * 圆环进度的颜色
	 */
	private int circleProgressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;
	
	/**
	 * 圆环的宽度
	 */
	private float roundWidth;


	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 当前进度
	 */
	int progress;
	
	public boolean isLoading = false;
	
	private boolean isCenterTextVisible;

	/**
	 * 设置进度的风格，实心或者空心
	 */
	private int style;

	public static final int STYLE_STROKE = 0;  //线形
	public static final int STYLE_FILL = 1;    //实心的

	Handler handler =  new RoundProgressHandler(this);

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		// Attributes are read by index into the RoundProgressBar styleable, each with a default
		// when unset; the array is recycled afterwards.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		//获取自定义属性和默认值
		circleColor = mTypedArray.getColor(0, Color.RED);
		circleProgressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		textSize = mTypedArray.getDimension(4, 15);
		roundWidth = mTypedArray.getDimension(2, 5);
		// max defaults to 360, so progress maps directly to degrees.
		max = mTypedArray.getInteger(5, 360);
		isCenterTextVisible = mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(7, 0);

		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int centre = getWidth()/2; //获取圆心的x坐标
		// Radius subtracts half the stroke so the ring stays inside the view; only the width is
		// used, so the centre is (centre, centre) on both axes.
		int radius = (int) (centre - roundWidth /2); //圆环的半径
		paint.setColor(circleColor); //设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环
		
		if(isLoading){
			 
			//画中心图片
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.animation_circle_loading_three);
			int width=bitmap.getWidth();
			int height=bitmap.getHeight();
			canvas.drawBitmap(bitmap, centre-width/2, centre-height/2, paint);
			 /**
             * 画圆弧 ，画圆环的进度
             */
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            paint.setColor(circleProgressColor);  //设置进度的颜色
            RectF oval = new RectF(centre - radius, centre - radius, centre+ radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
             
            paint.setStyle(Paint.Style.STROKE);
            // A 320-degree arc starting at progress - 90: as progress rises, the gap rotates
            // around the ring.
            canvas.drawArc(oval, progress-90, 320, false, paint);  //根据进度画圆弧
		}else{
			//画中心图片
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.animation_circle_loading_two);
			int width=bitmap.getWidth();
			int height=bitmap.getHeight();
			canvas.drawBitmap(bitmap, centre-width/2, centre-height/2, paint);
			
			 /**
             * 画圆弧 ，画圆环的进度
             */
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            paint.setColor(circleProgressColor);  //设置进度的颜色
            RectF oval = new RectF(centre - radius, centre - radius, centre
                    + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
             
            paint.setStyle(Paint.Style.STROKE);
            // Starts at -90, the top, and sweeps progress degrees clockwise: progress 90 fills a
            // quarter, to three o'clock.
            canvas.drawArc(oval, -90, progress, false, paint);  //根据进度画圆弧
		}
	}
	
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if(max < 0){
			// Negative max is rejected; zero is accepted.
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}
	
	public void reset(){
		progress = 0;
		invalidate();
	}
	
	public void stopLoading(){
		isLoading = false;
		progress = 0;
		// Drops any pending message 0 queued by startLoading or finishLoading.
		handler.removeMessages(0);
	}
	
	public void startLoading(){
		isLoading = true;
		handler.sendEmptyMessage(0);
	}
	
	public void finishLoading(){
		isLoading = false;
		// Progress past a full turn wraps to 0; message 0 is still sent after isLoading is
		// cleared.
		if(progress > 360)
			progress = 0;
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		// Negative values throw; values above max are clamped, e.g. 400 with max 360 becomes 360,
		// so the later check always passes.
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}
	}

	

	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
}
