/*
 * Shows a countdown as six single-digit TextViews for hours, minutes and seconds, and the text in
 * those views is itself the countdown state. setTime or setCountDownFromTimes fills the digits.
 * startTimer schedules a RushBuyTimerTask every second on one Timer, and tick decrements the
 * seconds, borrowing up to the hours, and stops the timer once all six read zero. stopTimer
 * cancels and clears the Timer so startTimer can create a new one.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import toast.ToastUtil;

import java.util.Timer;

/**
 * 抢购倒计时控件
 */
@SuppressLint("HandlerLeak")
public class RushBuyCountDownTimerView extends LinearLayout{
	
	private Context context;
	private TextView hourTens,hourUnits,minuteTens,
				minuteUnits,secondTens,secondUnits,noteText;
	private int hourTensValue = 0;
	private int hourUnitsValue = 0;
	private int minuteTensValue = 0;
	private int minuteUnitsValue = 0;
	private int secondTensValue = 0;
	private int secondUnitsValue = 0;
	/**
	 * Non-null only while running; startTimer does nothing if one already exists.
	 */
	private Timer timer;
	
	Handler handler = new RushBuyTickHandler(this);
	
	
	public RushBuyCountDownTimerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RushBuyCountDownTimerView(Context context) {
		super(context);
		initView(context);
	}

	/**初始化布局和各个TextView*/
	private void initView(Context context) {
		this.context = context;
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(
				R.layout.item_homepage_timer_layout, this);
		hourTens = (TextView) view.findViewById(R.id.tv_hour_decade);
		hourUnits = (TextView) view.findViewById(R.id.tv_hour_unit);
		minuteTens = (TextView) view.findViewById(R.id.tv_min_decade);
		minuteUnits = (TextView) view.findViewById(R.id.tv_min_unit);
		secondTens = (TextView) view.findViewById(R.id.tv_sec_decade);
		secondUnits = (TextView) view.findViewById(R.id.tv_sec_unit);
		noteText = (TextView)view.findViewById(R.id.tv_note);
	}
	
	public void startTimer(){
		if(timer == null){
			timer = new Timer();
			timer.schedule(new RushBuyTimerTask(this), 0, 1000);
		}
	}
	
	public void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	
	/**通过文字形式设置时间*/
	public void setTime(int hour,int min,int second){
		// Hours share the 0-59 limit of minutes and seconds; anything outside it throws.
		if(hour >= 60 || min >= 60 || second >= 60 || hour < 0 || min < 0 || second < 0){
			throw new RuntimeException("Time format is error,please check out your code");
		}
		
		//把每个数字都拆出来分别付值高十位和低十位
		hourTensValue = hour / 10;
		hourUnitsValue = hour - (hourTensValue *10);
		minuteTensValue = min / 10;
		minuteUnitsValue = min - (minuteTensValue*10);
		secondTensValue = second / 10;
		secondUnitsValue = second - (secondTensValue*10);
		
		//设置给界面
		hourTens.setText(hourTensValue+"");
		hourUnits.setText(hourUnitsValue+"");
		minuteTens.setText(minuteTensValue+"");
		minuteUnits.setText(minuteUnitsValue+"");
		secondTens.setText(secondTensValue+"");
		secondUnits.setText(secondUnitsValue+"");
		
	}
	
	/**
	 * 设置倒计时的时间
	 * @param activityStartTimeStr
	 * @param activityEndTimeStr
	 * @param nowTimeStr
	 */
	public void setCountDownFromTimes(final String activityStartTimeStr,final String activityEndTimeStr,final String nowTimeStr){
		int h = 0;
		int m = 0;
		int s = 0;
		
		// An end time before now shows 00:00:00.
		if(DateUtils.parseDateTime(activityEndTimeStr) < DateUtils.parseDateTime(nowTimeStr)){
			setTime(h, m, s);
		}else{
			long duration = DateUtils.parseDateTime(activityEndTimeStr)-DateUtils.parseDateTime(nowTimeStr);
			// s holds whole hours, m the remaining minutes and h the remaining seconds, and they
			// are passed to setTime in that order: 3,723,000 ms gives s=1, m=2, h=3, shown as
			// 01:02:03. Each part is capped at 59.
			s = (int)(duration / 1000 / 60 /60);
			m = (int)((duration - (s * 60 * 60 * 1000)) / 1000 / 60 );
			h = (int)((duration - (s * 60 * 60 * 1000) - (m * 60 * 1000)) / 1000 );
			setTime(s > 59 ? 59 : s, m > 59 ? 59:m, h > 59 ? 59:h);//保证不大于59，否则报错
		}
	}
	
	
	/**
	 * 倒计时走一秒，全部为0时停止计时
	 */
	final void tick() {
		// Each decrement returns true only when its digit wrapped, which passes the borrow to the
		// next digit; tens wrap to 5 and units to 9. From 01:00:00 the chain runs to the hour
		// units, which drop to 0, giving 00:59:59.
		if (allDigitsZero(secondUnits, secondTens, minuteUnits, minuteTens, hourUnits, hourTens)) {
			stopTimer();
		} else if (decrementUnitDigit(secondUnits)
				&& decrementTensDigit(secondTens)
				&& decrementUnitDigit(minuteUnits)
				&& decrementTensDigit(minuteTens)
				&& decrementUnitDigit(hourUnits)) {
			decrementTensDigit(hourTens);
		}
	}

	/**
	 * A tens digit wraps from 0 to 5 and reports a borrow; otherwise the lowered digit is written
	 * and false returned.
	 */
	private boolean decrementTensDigit(TextView view) {
		int digit = Integer.valueOf(view.getText().toString()).intValue() - 1;
		if (digit < 0) {
			view.setText(new StringBuilder(String.valueOf(5)).toString());
			return true;
		} else {
			view.setText(new StringBuilder(String.valueOf(digit)).toString());
			return  false;
		}
	}
	
	/**该方法的使用场景：判断分钟和秒钟的个位数字、分钟和秒钟的十位数字、小时的个位数字、小时的十位数字的值，只有6个*/
	private boolean allDigitsZero(TextView... args){
		// Any count other than six shows a toast with the count and returns false, so the timer is
		// not stopped.
		if(args == null || args.length != 6){
			ToastUtil.show(getContext(),getClass().getSimpleName()+" 传入的时间TextView个数不对，应该是6个，不是"+args.length+"个");
			return false;
		}
		
		for(int i = 0; i < args.length;i++){
			int digit = Integer.valueOf(args[i].getText().toString()).intValue();
			if (digit != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A units digit wraps from 0 to 9 and reports a borrow; otherwise it drops by one.
	 */
	private boolean decrementUnitDigit(TextView view) {
		int digit = Integer.valueOf(view.getText().toString()).intValue() - 1;
		if (digit < 0) {
			view.setText(new StringBuilder(String.valueOf(9)).toString());
			return true;
		} else {
			view.setText(new StringBuilder(String.valueOf(digit)).toString());
			return false;
		}
	}
	
	public void setNoteText(final String note){
		// Ignored if the layout has no note view.
		if(noteText != null)
			noteText.setText(note);
	}
}
