/*
 * Shows a flash-sale countdown and state on a button. startCountdown stores the remaining time,
 * end text and state, then posts one tick runnable after 100 ms, unless one is already pending.
 * updateState sets the enabled flag and text for a state and reports it to an optional listener.
 * formatTime renders the remaining time as days, hours, minutes, seconds and one fractional digit.
 * pause stops ticking and blocks later startCountdown calls until resume.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalsaza.libs.ui.view.JButton;
import com.jalviria.qianheshengyun.app.R;

/**
 * 秒杀倒计时button
 * 
 */
public class SeckillButton extends JButton {
	/**
	 * -1 until startCountdown stores a state; updateState handles 1 to 5 and sends anything else
	 * to its default branch.
	 */
	int state = -1;
	final private int STATE_ONGOING = 1;// 正在进行中
	final private int STATE_UPCOMING = 2;// 即将开始
	final private int STATE_ENDED = 3;// 已经结束
	final private int STATE_STOPPED = 4;// 已经停止
	final private int STATE_SOLD_OUT = 5;// 售罄
	String endText;
	/**
	 * When false, startCountdown returns at once. pause clears it, and resume sets it again
	 * without posting a tick.
	 */
	private boolean ready = true;
	/**
	 * Counts in the units formatTime divides by, where 10 units make one second; startCountdown
	 * takes one unit off a positive value.
	 */
	long remainTime = 0L;
	/**
	 * Guards against posting a second tick runnable while one is pending; only stopTick clears it.
	 */
	private boolean tickScheduled = false;
	private Context context;

	public SeckillButton(Context context, String text) {
		super(context);
		this.context = context;
	}

	public SeckillButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SeckillButton(Context context, AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void resume() {
		if (!ready)
			ready = true;
	}

	public void pause() {
		if (ready) {
			ready = false;
			// Removing the pending callback also resets tickScheduled, so a later startCountdown
			// can post again.
			stopTick();
		}
	}

	public void stopTick() {
		removeCallbacks(tickRunnable);
		tickScheduled = false;
	}

	Runnable tickRunnable;

	/**
	 * 格式化时间
	 * 
	 * @param remain
	 *            距离下一个状态的时间
	 * @return
	 */
	private StringBuffer formatTime(long remain) {
		// Worked example: 36615 gives hour 1, min 1, sec 1 and fraction 5, so the text is
		// 01时01分01.5秒. Days appear only when above zero, and hours, minutes and seconds are
		// zero-padded to two digits.
		StringBuffer sb;
		if (remain >= 0) {
			long day = remain / 864000;
			long hour = ((remain % 864000) / 36000);
			long min = (((remain % 864000) % 36000) / 600);
			long sec = ((((remain % 864000) % 36000) % 600) / 10);
			long msec = (((remain % 864000) % 36000) % 600) % 10;

			StringBuffer text = new StringBuffer();
			if (day > 0) {
				text.append(day).append("天");
			}
			if (hour < 10) {
				text.append("0" + hour);
			} else {
				text.append(hour);
			}
			text.append("时");
			if (min < 10) {
				text.append("0" + min);
			} else {
				text.append(min);
			}
			text.append("分");
			if (sec < 10) {
				text.append("0" + sec);
			} else {
				text.append(sec);
			}
			text.append(".").append(msec).append("秒");

			sb = text;
		} else {
			// Any negative value renders as an all-zero time instead of negative fields.
			sb = new StringBuffer().append("00时00分00.0秒");
		}
		return sb;
	}

	/**
	 * 格式化剩余时间 改变秒杀当前的状态
	 * 
	 * @param remain
	 *            距离下个状态的时间
	 * @param end
	 *            当前状态
	 */
	final void updateState(long remain, String end, int state) {
		// Only the ongoing state enables the button; every other listed state disables it. The
		// default branch shows fixed text, leaves the enabled flag as it is and does not notify
		// the listener.
		switch (state) {
		case STATE_ONGOING:// 正在开始
			this.setEnabled(true);
			StringBuffer ongoingSb = new StringBuffer();
			ongoingSb.append(formatTime(remain));
			ongoingSb.append("后结束  ");

			String prefix = ongoingSb.toString();
			// lastIndex marks where the time prefix ends, so the first span styles the countdown
			// and the second styles only the appended end text.
			int lastIndex = ongoingSb.length();
			ongoingSb.append(end);
			int allLength = ongoingSb.length();

			SpannableString textDrawable = new SpannableString(ongoingSb);
			TextAppearanceSpan textAppearanceSpan01 = new TextAppearanceSpan(context, R.style.scekilltext_01);
			TextAppearanceSpan textAppearanceSpan02 = new TextAppearanceSpan(context, R.style.scekilltext_02);

			textDrawable.setSpan(textAppearanceSpan01, 0, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textDrawable.setSpan(textAppearanceSpan02, lastIndex, allLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(textDrawable, TextView.BufferType.SPANNABLE);
			if (stateListener != null) {
				stateListener.onStateChanged(prefix, end, state);
			}
			break;
		case STATE_UPCOMING:// 即将开始
			this.setEnabled(false);
			StringBuffer upSb = new StringBuffer();
			upSb.append(formatTime(remain));
			upSb.append("后开始  ");

			// The listener gets the prefix without the end text and receives the end text
			// separately as the suffix.
			prefix = upSb.toString();
			setText(upSb.append(end));
			if (stateListener != null) {
				stateListener.onStateChanged(prefix, end, state);
			}
			break;
		case STATE_ENDED:// 已经结束
			this.setEnabled(false);
			// Finished states show only the end text and report an empty prefix.
			setText(new StringBuffer().append(end));
			if (stateListener != null) {
				stateListener.onStateChanged("", end, state);
			}
			break;
		case STATE_STOPPED:// 已经停止
			this.setEnabled(false);
			setText(new StringBuffer().append(end));
			if (stateListener != null) {
				stateListener.onStateChanged("", end, state);
			}
			break;
		case STATE_SOLD_OUT:// 售罄
			this.setEnabled(false);
			setText(new StringBuffer().append(end));
			if (stateListener != null) {
				stateListener.onStateChanged("", end, state);
			}
			break;
		default:
			setText("默认状态");
			break;
		}
	}

	/**
	 * 计时开始
	 * 
	 * @param remain
	 *            距离下个状态的时间
	 * @param end
	 *            下个状态
	 * @param lastState
	 *            上一次的状态
	 */
	public void startCountdown(long remain, String end, int lastState) {
		if (!ready)
			return;
		remainTime = remain;
		endText = end;
		state = lastState;
		// A zero or negative remaining time is stored as is, without the one-unit decrement.
		if (remainTime > 0) {
			remainTime -= 1;
		}
		// Only the first call since the last stopTick creates and posts a runnable. Later calls
		// only update the stored time, text and state, which the pending runnable can read.
		if (!tickScheduled) {
			tickScheduled = true;
			tickRunnable = new SeckillTickRunnable(this);
			postDelayed(tickRunnable, 100);
		}
	}

	public long getCurrentTime() {
		return remainTime;
	}

	public interface SeckillStateListener {
		public void onStateChanged(String prefix, String suffix, int state);
	}

	private SeckillStateListener stateListener;

	/**
	 * The listener may stay null; every state branch in updateState checks for it before calling.
	 */
	public void setSeckillListenter(SeckillStateListener listener) {
		this.stateListener = listener;
	}
}
