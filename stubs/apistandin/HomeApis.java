/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the home tab and the TV programme guide.
 */
package apistandin;

public class HomeApis {

	static void register() {
	}
}
