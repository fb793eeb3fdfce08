/*
 * Background step of EventTracker.recordEvent: it tags one event's params with the page, event and
 * latest-action codes current before it, updates the tracker's page or custom action, then stores
 * the params in SendNodeStore.
 */
package analytics;

import app.storage.SendNodeStore;

import java.util.HashMap;

class EventRecordTask implements Runnable {
	private final HashMap params;
	final EventTracker tracker;
	EventRecordTask(EventTracker tracker, HashMap params)
	{
		this.tracker = tracker;
		this.params= params;
	}
	
	@Override
	public void run() {
		// These reads come before the setEvent calls below, so a pageend record points at the page
		// that was active before it.
		params.put("frompage", tracker.pageAction.getEventCode());
    	params.put("fromevent", tracker.eventAction.getEventCode());
    	params.put("fromparent", tracker.latestEvent().getEventCode());

    	if (params.get("customevent") != null)
    	{
    		tracker.eventAction.setEvent((String)params.get("customevent"));
    	}

    	if (params.get("pageend") != null)
    	{
    		tracker.pageAction.setEvent((String)params.get("pageend"));
    	}

		SendNodeStore.getInstance().saveNode(tracker.context, tracker.pageName, params);
	}
	
}
