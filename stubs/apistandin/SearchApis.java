/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the category tab and search.
 */
package apistandin;

public class SearchApis {

	static void register() {
	}
}
