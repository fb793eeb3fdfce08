package event;

/**
 * Module side of the {@link EventBus}: registered under a module key, it receives every event
 * posted to that key.
 */
public abstract class EventHandler {

	public abstract void onEvent(Event event);

}
