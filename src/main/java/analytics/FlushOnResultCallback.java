/*
 * Timer listener that calls EventTracker.flushCache on each tick and ignores the count.
 */
package analytics;

class FlushOnResultCallback implements SessionTimer.Listener {
  final EventTracker tracker;

  FlushOnResultCallback(EventTracker tracker) {
    this.tracker = tracker;
  }
  public void onTick(int count) {
    tracker.flushCache();
  }
}
