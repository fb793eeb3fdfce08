/*
 * Part of the API stand-in (see ApiStandIn): the APIs of goods detail, reviews, the tiny store and the lottery page.
 */
package apistandin;

public class GoodsApis {

	static void register() {
	}
}
