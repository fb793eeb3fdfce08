/*
 * Keeps one process-wide timer that calls every registered listener once per interval after
 * restart, counting ticks from 1. restart cancels any running timer before it starts a new daemon
 * Timer. All state changes take this object's lock.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 会话定时器：restart之后每隔一个会话时长通知一次所有监听者，stop之后停止
 */
class SessionTimer {

	/**
	 * 定时器回调
	 */
	interface Listener {
		/**
		 * @param count 本次restart之后的第几次触发，从1开始
		 */
		void onTick(int count);
	}

	/** Session length until the config reply sets another, in milliseconds. */
	private static final int DEFAULT_INTERVAL = 30 * 1000;

	private static SessionTimer instance;

	private final List<Listener> listeners = new ArrayList<Listener>();
	private int interval = DEFAULT_INTERVAL;
	private Timer timer;
	private int count;

	static synchronized SessionTimer getInstance() {
		if (instance == null) {
			instance = new SessionTimer();
		}
		return instance;
	}

	synchronized void addListener(Listener listener) {
		listeners.add(listener);
	}

	/**
	 * 设置会话时长（毫秒），下次restart生效
	 */
	synchronized void setInterval(int interval) {
		this.interval = interval;
	}

	synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	synchronized void restart() {
		stop();
		count = 0;
		timer = new Timer(true);
		// The first tick comes one interval after restart and then every interval after that. With
		// 30,000 ms, ticks arrive at 30 s and 60 s with counts 1 and 2.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				tick();
			}
		}, interval, interval);
	}

	private void tick() {
		List<Listener> current;
		int tickCount;
		synchronized (this) {
			tickCount = ++count;
			// Listeners are copied under the lock and called outside it, so a listener that adds
			// listeners or calls restart doesn't change the list being walked.
			current = new ArrayList<Listener>(listeners);
		}
		for (Listener listener : current) {
			listener.onTick(tickCount);
		}
	}
}
