/*
 * One promotion event on a product, exposing only its name; SeckillResult holds a list of these.
 */
package com.jalviria.qianheshengyun.app.entity.response;

public class ProductActivity {
	private String eventName;

	public String getEventName() {
		return eventName;
	}
}
