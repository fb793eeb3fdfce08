/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the cart and order confirmation with payment.
 */
package apistandin;

public class CartApis {

	static void register() {
	}
}
