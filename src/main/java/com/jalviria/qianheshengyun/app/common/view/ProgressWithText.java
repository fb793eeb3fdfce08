/*
 * A TextView that draws a horizontal bar behind its text. onDraw strokes a foreground line from
 * the left padding to a point proportional to progress, then a background line from there to the
 * right edge, and TextView draws the text on top. Colors come from ProgressWithText attributes 0
 * to 2. onMeasure stores the measured size in maxWidth and height for onDraw to use; in
 * non-EXACTLY modes it reuses the previous values, starting at 100 by 30.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

import app.utils.Logger;

public class ProgressWithText extends TextView {
	private static final String TAG = ProgressWithText.class.getSimpleName();
    private Context context;
    private TypedArray styledAttributes;
    private final int defaultColor = 0xFF00FF00;
    private Paint foregroundPaint;
    private Paint backgroundPaint;
    private int foregroundColor;
    private int barBackgroundColor;
    private int backgroundPenColor;
    private int maxWidth = 100;
    private int height = 30;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 10;
    private int paddingBottom = 0;
    /**
     * Fraction from 0 to 1, kept in range by setProgress.
     */
    private double progress = 0;  

    public ProgressWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWithText);
        loadAttributes(attrs);
    }

    public ProgressWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }

    /**
     * Attribute indices follow the R.styleable.ProgressWithText array: foreground, background pen,
     * then bar background. Padding is captured once here, so a later padding change is not
     * reflected in the bar.
     */
    public void loadAttributes(AttributeSet attrs){

        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWithText);

        foregroundPaint = new Paint();
        foregroundPaint.setAntiAlias(true);
        foregroundColor = styledAttributes.getColor(0, defaultColor);
        foregroundPaint.setColor(foregroundColor);
        
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPenColor = styledAttributes.getColor(1, defaultColor);
        backgroundPaint.setColor(backgroundPenColor);
        
        barBackgroundColor = styledAttributes.getColor(2, defaultColor); 
   		setBackgroundColor(barBackgroundColor);
        
        styledAttributes.recycle();

        paddingLeft = getPaddingLeft( );
        paddingRight = getPaddingRight( );
        paddingTop = getPaddingTop( );
        paddingBottom = getPaddingBottom( );
    }

    /**
     * Example: 1.3 is stored as 1 with a warning. invalidate() schedules the redraw.
     */
    public void setProgress(double percent){
    	if(percent<0){
    		percent = 0;
    		Logger.logWarn(TAG, "the percent should be >= 0");
    	}
    	else if(percent > 1){
    		percent = 1;
    		Logger.logWarn(TAG, "the percent should be <= 1");
    	}
        progress = percent;
        invalidate();  
    }  
    
    public void setProgressRatio(double num, double total){
    	// With total 0, a positive num gives Infinity, which is clamped to 1; 0/0 is NaN, which
    	// passes both checks unchanged.
    	setProgress(num/total);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is as thick as the padded height and is centred on it. With height 30, top 10
        // and bottom 0, the width is 20 at y 20, covering 10 to 30.
        foregroundPaint.setStrokeWidth(getPaintWidth());
        backgroundPaint.setStrokeWidth(height - paddingTop - paddingBottom);
        if(canvas!=null){
        	int paintY = getPaintY();
        	// 绘制前景
            canvas.drawLine(paddingLeft, paintY, 
            		getSeparateX(), paintY, foregroundPaint);
	       
	        // 绘制衬底 
	        canvas.drawLine(getSeparateX(), paintY, 
	        		maxWidth - paddingRight, paintY, backgroundPaint);
        }
        // Called after the lines, so the text is drawn over the bar.
        super.onDraw(canvas);
    }
    
    private int getPaintWidth(){
    	return height - paddingTop - paddingBottom;
    }
    
    private int getPaintY() {
    	return paddingTop+(height - paddingBottom - paddingTop)/2;
	}

    private float getSeparateX(){
    	// Example: maxWidth 100, no side padding and progress 0.25 give x 25.
    	return (float)(paddingLeft + (maxWidth - paddingRight - paddingLeft)*progress);
    }
    
    public void setForgroundPenColor(int color) {
    	foregroundPaint.setColor(color);
    }
    public void setBackgroundPenColor(int color) {
    	backgroundPaint.setColor(color);
    }
    public void setAllColor(int color){
    	setBackgroundColor(color);
    	setForgroundPenColor(color);
    	setBackgroundPenColor(color);
    }
    /**
     * Restores the colors read from attributes, undoing setAllColor or the single-pen setters.
     */
    public void resetColors(){
    	setBackgroundColor(barBackgroundColor);
    	setForgroundPenColor(foregroundColor);
    	setBackgroundPenColor(backgroundPenColor);
    }
    
    // 非精确模式下沿用当前高度，并记住测量结果
    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int mode = View.MeasureSpec.getMode(measureSpecHeight);
        int size = View.MeasureSpec.getSize(measureSpecHeight);
        if (mode != View.MeasureSpec.EXACTLY) {
            size = height;
        }
        height = size;
        return size;
    }

    // 非精确模式下沿用当前宽度，并记住测量结果
    private int measureWidth(int measureSpecWidth) {
        int mode = View.MeasureSpec.getMode(measureSpecWidth);
        int size = View.MeasureSpec.getSize(measureSpecWidth);
        if (mode != View.MeasureSpec.EXACTLY) {
            size = maxWidth;
        }
        maxWidth = size;
        return size;
    }
}
