// Stand-in for com.dalsaza.sdk.model.EventAction (the vendor's data-collection SDK, not
// available): the last page or event code recorded and when it was recorded.
package com.dalsaza.sdk.model;

public class EventAction {
	private String eventCode;
	private long time;

	public String getEventCode() {
		return eventCode;
	}

	/** Records the code together with the current time. */
	public void setEvent(String eventCode) {
		this.eventCode = eventCode;
		this.time = System.currentTimeMillis();
	}

	public long getTime() {
		return time;
	}
}
