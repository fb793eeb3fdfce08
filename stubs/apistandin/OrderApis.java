/*
 * Part of the API stand-in (see ApiStandIn): the APIs of orders, logistics, reviews, the address book and coupons.
 */
package apistandin;

public class OrderApis {

	static void register() {
	}
}
