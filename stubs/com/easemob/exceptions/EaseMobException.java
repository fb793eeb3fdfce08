// Stand-in for com.easemob.exceptions.EaseMobException (Easemob IM SDK, not available): thrown
// by the in-memory chat stand-in when a message cannot be sent.
package com.easemob.exceptions;

/**
 * Has only a message constructor here.
 */
public class EaseMobException extends Exception {

	private static final long serialVersionUID = 1L;

	public EaseMobException(String message) {
		super(message);
	}
}
