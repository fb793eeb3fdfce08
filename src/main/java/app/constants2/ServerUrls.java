/*
 * Holds one server address, equal to PathConfig.SERVER_URL and ApiConstants.SERVER_BASE_URL.
 */
package app.constants2;

public interface ServerUrls {

	public static final String SERVER_URL = "http://192.168.0.115:8080";
}
