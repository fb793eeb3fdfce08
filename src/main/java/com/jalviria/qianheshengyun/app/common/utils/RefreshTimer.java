package com.jalviria.qianheshengyun.app.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时刷新：从上次刷新时间起每隔interval毫秒在主线程回调一次。interval未设置（0）时不计时。
 */
public class RefreshTimer {

	public interface RefreshTimerListener {
		void onTimerExecute();
	}

	private final RefreshTimerListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval;
	private long lastRefreshTime;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			lastRefreshTime = System.currentTimeMillis();
			listener.onTimerExecute();
			handler.postDelayed(this, interval);
		}
	};

	public RefreshTimer(RefreshTimerListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置间隔并从现在开始计时
	 */
	public void start(long interval) {
		this.interval = interval;
		restart(System.currentTimeMillis());
	}

	/**
	 * 以fromTime为上次刷新时间重新计时
	 */
	public void restart(long fromTime) {
		lastRefreshTime = fromTime;
		start();
	}

	/**
	 * 按已设置的间隔继续计时，已超过间隔时立即回调
	 */
	public void start() {
		handler.removeCallbacks(tick);
		if (interval <= 0) {
			return;
		}
		long delay = lastRefreshTime + interval - System.currentTimeMillis();
		handler.postDelayed(tick, delay > 0 ? delay : 0);
	}

	/**
	 * 停止计时，start()按上次刷新时间继续
	 */
	public void stop() {
		handler.removeCallbacks(tick);
	}
}
