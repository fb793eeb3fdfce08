/*
 * Main-thread step posted by EventTracker.send: builds a PostTask for the object's URL with an
 * EventSendCallback and starts it with the JSON body and API name as arguments.
 */
package analytics;

import app.network.PostTask;

import com.dalsaza.sdk.model.SendObject;

class EventSendTask implements Runnable {
  private final String pageName;
  private final SendObject object;
  final EventTracker tracker;

  EventSendTask(EventTracker tracker, String pageName, SendObject object) {
    this.tracker = tracker;
    this.pageName = pageName;
    this.object = object;
  }
  public void run() {
    PostTask postTask = new PostTask(pageName, object.url, new EventSendCallback(this, object));
    postTask.execute(new String[] { object.json, object.apiName });
  }
}
