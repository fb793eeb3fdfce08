package event;

/**
 * Callback handed to an {@link Event} by the module that posts it.
 */
public interface EventCallback {
}
