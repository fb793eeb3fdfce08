package event;

import android.content.Context;

/**
 * Payload posted on the {@link EventBus}: the module it is meant for (a
 * {@link manager.ServiceManagerNames} key), the action to run there and the context to run it in.
 * Subclasses add the data an action needs.
 */
public class Event {

	private String module;
	private String action;
	private Context context;
	private EventCallback callback;

	public Event(String module, String action, Context context, EventCallback callback) {
		this.module = module;
		this.action = action;
		this.context = context;
		this.callback = callback;
	}

	public String getModule() {
		return module;
	}

	public String getAction() {
		return action;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Starts the event from the given page: the handler opens its screens from that page.
	 */
	public void start(Context context) {
		this.context = context;
	}

}
