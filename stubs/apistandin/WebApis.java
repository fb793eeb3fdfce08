/*
 * Part of the API stand-in (see ApiStandIn): the APIs of sale alarms, push messages and web pages.
 */
package apistandin;

public class WebApis {

	static void register() {
	}
}
