package event;

import java.util.HashMap;
import java.util.Map;

/**
 * Module event bus. Each module registers one {@link EventHandler} under its
 * {@link manager.ServiceManagerNames} key; {@link #post(String, Event)} hands an event to the
 * handler registered for the key. A key with no handler drops the event.
 */
public class EventBus {

	private static final EventBus INSTANCE = new EventBus();

	private final Map<String, EventHandler> handlers = new HashMap<String, EventHandler>();

	private EventBus() {
	}

	public static EventBus getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers the handler for a module key, replacing any handler registered before.
	 */
	public void register(String key, EventHandler handler) {
		handlers.put(key, handler);
	}

	public void post(String key, Event event) {
		EventHandler handler = handlers.get(key);
		if (handler != null) {
			handler.onEvent(event);
		}
	}

}
