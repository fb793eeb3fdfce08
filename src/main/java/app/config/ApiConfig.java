/*
 * Static API settings: two string keys, a default version of 1, and a base URL that any code can
 * reassign at runtime.
 */
package app.config;

public class ApiConfig {

	public final static String TEMP_CONFIG_KEY = "com_cmall_groupcenter_account_api_ApiTemporaryConfig";

	public final static String TEMP_COUNT_KEY = "com_cmall_groupcenter_account_api_ApiTemporaryCount";

	public final static int DEFAULT_VERSION = 1;
	
	public static String baseUrl = "http://beta.example/jsonapi/";
}
