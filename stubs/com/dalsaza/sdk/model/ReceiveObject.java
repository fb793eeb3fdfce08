// Stand-in for com.dalsaza.sdk.model.ReceiveObject (the vendor's data-collection SDK, not
// available): the collector server's reply.
package com.dalsaza.sdk.model;

public class ReceiveObject {
	public int code;
	public String message;
	/** Session period in seconds, as text. */
	public String duretion;
}
