/*
 * Settings for the collection library: identity strings, timeouts of 10000 and 5000 ms, and a
 * batch size of 300.
 */
package app.config;

public class CollectConfig {
	
	public static final String TAG = "collection_library";
	
	public static final String VERSION = "1.0";

	public static final String PLATFORM = "android";
	
	public static final long TIMEOUT_MILLIS_LONG = 10 * 1000L;
	
	public static final long TIMEOUT_MILLIS_SHORT = 5 * 1000L;
	
	public static final int BATCH_SIZE = 300;
	
	/**
	 * Logger checks this flag on every call, so setting it false silences all log output.
	 */
	public static boolean enabled = true;
	
}
