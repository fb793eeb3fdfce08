// Stand-in for org.apache.harmony.javax.security.sasl.SaslException (the Harmony SASL API as
// bundled with asmack, not served): the checked exception for SASL errors.
package org.apache.harmony.javax.security.sasl;

import java.io.IOException;

/**
 * Only the message constructor exists here.
 */
public class SaslException extends IOException {

	private static final long serialVersionUID = 1L;

	public SaslException(String detail) {
		super(detail);
	}
}
