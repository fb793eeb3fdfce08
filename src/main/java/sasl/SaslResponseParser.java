package sasl;

import java.util.Iterator;

import org.apache.harmony.javax.security.sasl.SaslException;

/**
 * This class extracts the rspauth directive from a DIGEST-MD5 server response
 */
class SaslResponseParser {

	private String responseAuth = null;

	/**
	 * constructs a {@link SaslResponseParser}
	 * 
	 * @param input
	 *            raw data containing an SASL server response
	 * @throws SaslException
	 *             if <code>input</code> could not be parsed
	 */
	SaslResponseParser(byte[] input) throws SaslException {
		SaslTokenizer tokenizer = new SaslTokenizer(input);
		// Any tokenize or parse failure, including a missing rspauth, is swallowed, so this
		// constructor never throws for bad input and callers must check getResponseAuth for null.
		try {
			tokenizer.tokenize();
			// this will extract the SaslDirectives
			this.parseDirectives(tokenizer);
		} // parse errors are ignored, responseAuth then stays null
		catch (SaslException e) {
		}
	}

	/**
	 * returns the value of the rspauth directive
	 * 
	 * @return the value of the rspauth directive, or null if none was found
	 */
	public String getResponseAuth() {
		return responseAuth;
	}

	/**
	 * <p>
	 * looks through all directives and stores the value of the rspauth directive
	 * </p>
	 * 
	 * @param tokenizer
	 *            {@link SaslTokenizer} to use
	 * @throws SaslException
	 *             if the response contains no rspauth directive
	 */
	void parseDirectives(SaslTokenizer tokenizer) throws SaslException {
		Iterator directives = tokenizer.getIterator();
		SaslDirective directive = null;
		while (directives.hasNext()) {
			directive = (SaslDirective) directives.next();
			// If rspauth appears more than once, the last value wins; a directive with a null name
			// would throw NullPointerException here.
			if (directive.getName().equals("rspauth")) {
				this.responseAuth = directive.getValue();
			}
		}
		if (responseAuth == null) {
			throw new SaslException("Missing response-auth directive.");
		}
	}
}
