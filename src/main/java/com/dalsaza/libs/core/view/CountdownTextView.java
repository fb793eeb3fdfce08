/*
 * A TextView that shows the prefix, the formatted remaining time and the suffix, and counts down
 * by posting a CountdownTicker to its own message queue. configure() stores all settings and calls
 * refresh(), which formats the time, sets the text, fires onCountdownStart and posts the ticker at
 * once; start() reruns refresh() with the current settings. The ticker and this view share time,
 * timeText, mode and closed: each tick shows the cached timeText, then decrements time and
 * reformats it. The unit of time depends on mode: milliseconds for the millisecond, frame and
 * centisecond modes, seconds in second mode and minutes in minute mode.
 */
package com.dalsaza.libs.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownTextView extends TextView {

	/**
	 * 毫秒模式
	 * */
	public static final int MODE_MILLISECOND = 1;

	/***
	 * 帧数模式
	 */
	public static final int MODE_FRAME = 2;

	/**
	 * 厘秒模式
	 * */
	public static final int MODE_CENTISECOND = 3;

	/**
	 * 秒模式
	 * */
	public static final int MODE_SECOND = 4;

	/**
	 * 分模式
	 * */
	public static final int MODE_MINUTE = 5;

	/**
	 * Set to true when the countdown finishes or through setClose; while it is true the ticker
	 * returns without reposting itself.
	 */
	boolean closed;
	int mode = MODE_SECOND;
	long time;

	String prefixText;
	/**
	 * Cached formatted time, which the ticker shows on its next run before it decrements time.
	 */
	String timeText;
	String suffixText;

	CountdownListener countdownListener;

	public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CountdownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownTextView(Context context) {
		super(context);
	}

	/**
	 * 激活CountdownListener.onCountdownStart
	 * 
	 * @param prefixText
	 *            前缀文本
	 * @param time
	 *            倒计时时间
	 * @param suffixText
	 *            后缀文本
	 * @param mode
	 *            模式
	 * @param countdownListener
	 *            倒计时监听器
	 * */
	public void configure(String prefixText, long time, String suffixText,
			int mode, final CountdownListener countdownListener) {
		this.prefixText = prefixText;
		this.time = time;
		this.suffixText = suffixText;
		this.mode = mode;
		this.countdownListener = countdownListener;
		refresh();
	}

	/**
	 * 重新开始倒计时
	 * */
	public void start() {
		refresh();
	}

	/**
	 * Resetting closed lets a ticker that stopped earlier run again, and the 0 ms post runs the
	 * first tick on the next pass of the message loop.
	 */
	private void refresh() {
		timeText = formatTime(time);

		this.setText(prefixText + timeText + suffixText);

		if (countdownListener != null)
			countdownListener.onCountdownStart();

		// 计时器启动
		closed = false;
		this.postDelayed(ticker, 0);
	}

	/**
	 * 格式化数字，作为倒计时显示在控件内
	 * 
	 * @param time
	 *            时间
	 * */
	final String formatTime(long time) {
		StringBuffer sb = new StringBuffer();
		// Pieces are inserted at index 0, so the finest unit is written first and larger units are
		// put in front of it. Example in millisecond mode with time 125300: time % 1000 gives
		// ".300", then appendSecondTime(125) puts "2:05" in front, giving "2:05.300". An unknown
		// mode returns an empty string.
		switch (mode) {
		case MODE_MILLISECOND:
			sb.insert(0, "." + (int) time % 1000);
			appendSecondTime(sb, time / 1000);
			break;
		case MODE_FRAME:
			// The frame digit is the millisecond remainder divided by 16 with integer division,
			// e.g. 500 gives ":31".
			sb.insert(0, ":" + (int) (time % 1000) / 16);
			appendSecondTime(sb, time / 1000);
			break;
		case MODE_CENTISECOND:
			// Shows a single digit, the millisecond remainder divided by 100, e.g. 750 gives ".7".
			sb.insert(0, "." + (int) (time % 1000) / 100);
			appendSecondTime(sb, time / 1000);
			break;
		case MODE_SECOND:
			appendSecondTime(sb, time);
			break;
		case MODE_MINUTE:
			appendDayTime(time, sb);
			break;
		default:
			break;
		}
		return sb.toString();
	}

	/**
	 * Takes a count of minutes and puts minutes, hours and days in front of sb, each followed by a
	 * colon except the day count, which is followed by 天. Example: 1505 gives minute 5 and hour
	 * 25, so "05:" goes in first; hour 1 of day 1 then gives "01:", and "1天" comes last, yielding
	 * "1天01:05:". Under one hour only the unpadded "minute:" is added.
	 */
	private void appendDayTime(long time, StringBuffer sb) {
		int minute = (int) time % 60;
		long hour = time / 60;
		if (hour > 0) {
			if (minute >= 10)
				sb.insert(0, minute + ":");
			else
				sb.insert(0, "0" + minute + ":");
			int _hour = (int) hour % 24;
			long day = hour / 24;
			if (day > 0) {
				if (_hour >= 10)
					sb.insert(0, _hour + ":");
				else
					sb.insert(0, "0" + _hour + ":");
				sb.insert(0, day + "天");
			} else
				sb.insert(0, _hour + ":");
		} else
			sb.insert(0, minute + ":");
	}

	/**
	 * Takes whole seconds, and zero or a negative count prints "0". Seconds are padded to two
	 * digits only when minutes come before them, e.g. 125 gives "05", then appendDayTime(2) puts
	 * "2:" in front, giving "2:05".
	 */
	private void appendSecondTime(StringBuffer sb, long time) {
		if (time > 0) {
			int second = (int) time % 60;
			long minute = time / 60;
			if (minute > 0) {
				if (second >= 10)
					sb.insert(0, second + "");
				else
					sb.insert(0, "0" + second);
				appendDayTime(minute, sb);
			} else
				sb.insert(0, second + "");
		} else
			sb.insert(0, "0");
	}

	/**
	 * 获取当前模式
	 * */
	public int getMode() {
		return mode;
	}

	/**
	 * 设置模式
	 * 
	 * @param mode
	 *            模式
	 * */
	public void setMode(int mode) {
		// Changes the unit used by the next formatTime call and by the ticker's step, but neither
		// reformats timeText nor converts time.
		this.mode = mode;
	}

	/**
	 * 获取前缀文本
	 * */
	public String getPrefixText() {
		return prefixText;
	}

	/**
	 * 设置前缀文本
	 * 
	 * @param prefixText
	 *            文本
	 * */
	public void setPrefixText(String prefixText) {
		this.prefixText = prefixText;
	}

	/**
	 * 获取后缀文本
	 * */
	public String getSuffixText() {
		return suffixText;
	}

	/**
	 * 设置后缀文本
	 * 
	 * @param suffixText
	 *            文本
	 * */
	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
	}

	/**
	 * 获取时间
	 * */
	public long getTime() {
		return time;
	}

	/**
	 * 设置时间
	 * 
	 * @param time
	 *            时间
	 * */
	public void setTime(long time) {
		// Does not update timeText or the shown text, so the ticker shows the old timeText on its
		// next run and counts from this value after that.
		this.time = time;
	}

	/**
	 * 获取CountdownListener
	 * */
	public CountdownListener getCountdownListener() {
		return countdownListener;
	}

	/**
	 * 设置CountdownListener
	 * 
	 * @param countdownListener
	 *            监听器
	 * */
	public void setCountdownListener(CountdownListener countdownListener) {
		this.countdownListener = countdownListener;
	}

	/**
	 * 是否关闭
	 * */
	public boolean isClosed() {
		return closed;
	}

	/**
	 * 设置是否关闭
	 * 
	 * @param closed
	 *            是否关闭
	 * */
	public void setClose(boolean closed) {
		// Setting true stops the ticker at its next run; setting false on its own does not post
		// the ticker again.
		this.closed = closed;
	}

	/**
	 * The one Runnable instance that refresh posts and the ticker reposts and removes, so
	 * postDelayed and removeCallbacks act on the same object.
	 */
	Runnable ticker = new CountdownTicker(this);

	/**
	 * onCountdownStart fires on every refresh, that is from configure and from start;
	 * onCountdownFinish fires from the ticker when time is no longer positive.
	 */
	public interface CountdownListener {
		/**
		 * 开始
		 * */
		public void onCountdownStart();

		/**
		 * 结束
		 * */
		public void onCountdownFinish();
	}
}
