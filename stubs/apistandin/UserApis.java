/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the personal centre, login and customer service.
 */
package apistandin;

public class UserApis {

	static void register() {
	}
}
