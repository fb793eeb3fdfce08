/*
 * A TextView for prices that prefixes "￥" and can render the symbol range and the decimal part at
 * a smaller absolute pixel size, optionally struck through. setStyledPrice keeps the digits as
 * given, while setFormattedPrice first pads them to two decimals with formatPrice. setPriceText
 * and setText(String) use a 12 sp small size on the symbol only.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;


/**
 * 
 * 价格字体控件
 */

public class PriceTextView extends TextView{

	public PriceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PriceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PriceTextView(Context context) {
		super(context);
	}
	
	
	/**
	 * 设定价格字符串，showCirc 为 true 时加删除线
	 * @param originalPrice
	 * @param showCirc 
	 */
	public void setPriceText(String originalPrice, boolean showCirc){
		setPriceTextWithSize(originalPrice, DensityUtils.sp2px(getContext(), 12.0F), showCirc);
	}

	/**
	 * Only calls whose argument is typed String reach this overload; a CharSequence goes straight
	 * to TextView.
	 */
	public void setText(String text) {
		setPriceTextWithSize(text, DensityUtils.sp2px(getContext(), 12.0F), false);
	}
	
	
	/**
	 * 添加不会自动添加.00
	 */
	@SuppressWarnings("static-access")
	public void setStyledPrice(String text, int smallTextSize, int start, int end, boolean showCirc) {
		if(text == null)
			text = "";
		text = "￥" + text;
		SpannableStringBuilder span = new SpannableStringBuilder(text);
		
		if(smallTextSize > 0) {
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(smallTextSize);
			span.setSpan(sizeSpan, start, end, span.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The "￥" sits at index 0, so any dot found is past it.
			int index = text.indexOf(".");
			if(index > 0){
				sizeSpan = new AbsoluteSizeSpan(smallTextSize);
				span.setSpan(sizeSpan, index, text.length(), span.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		setText(span);
		
		if(showCirc) {
			// setFlags replaces all paint flags. With showCirc false only the strike flag is cleared,
			// so a strike set earlier does not stay.
			getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			getPaint().setAntiAlias(true);
		} else {
			getPaint().setFlags(getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
	
	
	/**
	 * 添加自动添加.00
	 */
	@SuppressWarnings("static-access")
	public void setFormattedPrice(String text, int smallTextSize, int start, int end, boolean showCirc) {
		if(text == null)
			text = "";
		text = "￥" + text;
		text = formatPrice(text);

		SpannableStringBuilder span = new SpannableStringBuilder(text);
		
		if(smallTextSize > 0) {
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(smallTextSize);
			span.setSpan(sizeSpan, start, end, span.SPAN_EXCLUSIVE_EXCLUSIVE);
			int index = text.indexOf(".");
			if(index > 0){
				sizeSpan = new AbsoluteSizeSpan(smallTextSize);
				span.setSpan(sizeSpan, index, text.length(), span.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		setText(span);
		
		if(showCirc) {
			getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			getPaint().setAntiAlias(true);
		} else {
			getPaint().setFlags(getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
	
	
	/**
	 * 设定价格字符串
	 * @param text
	 * @param smallTextSize
	 */
	public void setPriceTextWithSize(String text, int smallTextSize, boolean showCirc){
		setStyledPrice(text, smallTextSize, 0, 1, showCirc);
	}
	
	/**
	 * 格式化价格（自动添加.00）
	 * @param text
	 * @return
	 */
	protected String formatPrice(String text){
		if(text.indexOf(".") == -1) {
			text += ".00";
		} else {
			String subStr = text.substring(text.indexOf(".")+1, text.length());
			int lenghth = subStr.length();
			if(lenghth == 1) {
				text += "0";
			}
		}
		return text;
	}
}
