package sasl;

/**
 * this class represents an SASL Digest-MD5 directive consisting of a name-value pair
 */
class SaslDirective {
	/**
	 * <code>token</code> directive
	 */
	public final static int TYPE_TOKEN = 1;
	/**
	 * <code>quoted-string</code> directive
	 */
	public final static int TYPE_QUOTED_STRING = 2;

	private String name;

	private String value;
	/**
	 * Expected to be TYPE_TOKEN or TYPE_QUOTED_STRING, but the constructor does not check it, so
	 * any int is stored and returned as given.
	 */
	private int type;

	/**
	 * constructs a {@link SaslDirective}
	 * 
	 * @param name
	 *            the name of this directive
	 * @param value
	 *            the value of this directive
	 * @param type
	 *            the type of this directive
	 */
	SaslDirective(String name, String value, int type) {
		// Fields are only set here; the class has no setters.
		this.name = name;
		this.value = value;
		this.type = type;
	}

	/**
	 * <p>
	 * returns the value of this directive
	 * </p>
	 * 
	 * @return the value of this directive
	 */
	String getValue() {
		return value;
	}

	/**
	 * <p>
	 * returns the name of this directive
	 * </p>
	 * 
	 * @return the name of this directive
	 */
	String getName() {
		return name;
	}

	/**
	 * <p>
	 * returns the type of this directive
	 * </p>
	 * 
	 * @return the type of this directive
	 */
	int getType() {
		return type;
	}
}
