/*
 * Runnable that moves CountdownTextView on by one step each run. It stops when the view is closed
 * and finishes when time is no longer positive. Otherwise it shows the cached text, takes one step
 * of the current mode off time, reformats the cached text and reposts itself with a matching
 * delay.
 */
package com.dalsaza.libs.core.view;

class CountdownTicker implements Runnable {

	final CountdownTextView countdownView;

	CountdownTicker(CountdownTextView countdownView) {
		this.countdownView = countdownView;
	}

	@Override
	public void run() {
		if (countdownView.isClosed()) {
			return;
		}
		// Finishing sets closed first, so a run that is already queued returns early and the
		// listener is told only once.
		if (countdownView.getTime() <= 0) {
			countdownView.setClose(true);
			if (countdownView.getCountdownListener() != null) {
				countdownView.getCountdownListener().onCountdownFinish();
			}
			// 计时器终止
			countdownView.removeCallbacks(this);
			return;
		}
		// Shows the value formatted before this decrement, so the displayed time trails the stored
		// time by one step.
		countdownView.setText(countdownView.getPrefixText() + countdownView.timeText
				+ countdownView.getSuffixText());
		// time is counted in the unit of the current mode
		switch (countdownView.getMode()) {
		case CountdownTextView.MODE_MILLISECOND:
			countdownView.setTime(countdownView.getTime() - 1);
			countdownView.timeText = countdownView.formatTime(countdownView
					.getTime());
			countdownView.postDelayed(countdownView.ticker, 1);
			break;
		case CountdownTextView.MODE_FRAME:
			// Frame mode takes 16 off the millisecond count for each 16 ms delay, and centisecond
			// mode takes 100 for each 100 ms delay.
			countdownView.setTime(countdownView.getTime() - 16);
			countdownView.timeText = countdownView.formatTime(countdownView
					.getTime());
			countdownView.postDelayed(countdownView.ticker, 16);
			break;
		case CountdownTextView.MODE_CENTISECOND:
			countdownView.setTime(countdownView.getTime() - 100);
			countdownView.timeText = countdownView.formatTime(countdownView
					.getTime());
			countdownView.postDelayed(countdownView.ticker, 100);
			break;
		case CountdownTextView.MODE_SECOND:
			countdownView.setTime(countdownView.getTime() - 1);
			countdownView.timeText = countdownView.formatTime(countdownView
					.getTime());
			countdownView.postDelayed(countdownView.ticker, 1000);
			break;
		case CountdownTextView.MODE_MINUTE:
			countdownView.setTime(countdownView.getTime() - 1);
			countdownView.timeText = countdownView.formatTime(countdownView
					.getTime());
			countdownView.postDelayed(countdownView.ticker, 60 * 1000);
			break;
		// An unknown mode shows the text but does not repost, so the countdown stops without
		// calling onCountdownFinish.
		default:
			break;
		}
	}
}
