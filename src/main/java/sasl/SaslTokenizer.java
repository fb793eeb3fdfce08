/*
 * Parses a byte response into an ordered list of name/value directives in one pass. tokenize walks
 * the string with a single position. It reads a name up to the next '=', then reads either a
 * quoted value with backslash escapes or a token up to the next comma. getIterator exposes the
 * list, which is empty until tokenize runs and grows again if tokenize is called a second time.
 */
package sasl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.harmony.javax.security.sasl.SaslException;

/**
 * splits an SASL Digest-MD5 server response into its directives: comma-separated
 * <code>name=value</code> pairs whose value is a token or a quoted-string
 */
class SaslTokenizer {

	private final String input;
	private final List<SaslDirective> directives = new ArrayList<SaslDirective>();

	SaslTokenizer(byte[] input) {
		this.input = new String(input);
	}

	/**
	 * reads all directives of the input
	 * 
	 * @throws SaslException
	 *             if a directive has no name, no '=' or an unterminated quoted-string
	 */
	void tokenize() throws SaslException {
		int pos = 0;
		int length = input.length();
		while (pos < length) {
			// skip separators and whitespace between directives
			char c = input.charAt(pos);
			if (c == ',' || Character.isWhitespace(c)) {
				pos++;
				continue;
			}
			// The name ends at the first '=' after pos, so a name can never contain '='; a stray
			// word with no '=' anywhere after it makes the whole parse fail.
			int eq = input.indexOf('=', pos);
			if (eq < 0) {
				throw new SaslException("Missing '=' in directive at " + pos);
			}
			String name = input.substring(pos, eq).trim();
			if (name.length() == 0) {
				throw new SaslException("Missing directive name at " + pos);
			}
			pos = eq + 1;
			if (pos < length && input.charAt(pos) == '"') {
				StringBuilder value = new StringBuilder();
				pos++;
				boolean closed = false;
				while (pos < length) {
					c = input.charAt(pos++);
					// A backslash copies the next character literally, so an escaped quote does
					// not end the value; a backslash as the last character falls through and is
					// appended as is.
					if (c == '\\' && pos < length) {
						value.append(input.charAt(pos++));
					} else if (c == '"') {
						closed = true;
						break;
					} else {
						value.append(c);
					}
				}
				if (!closed) {
					throw new SaslException("Unterminated quoted-string for " + name);
				}
				directives.add(new SaslDirective(name, value.toString(), SaslDirective.TYPE_QUOTED_STRING));
			} else {
				// A token runs to the next comma or the end and is trimmed:
				// "algorithm=md5-sess,charset=utf-8" gives md5-sess, then pos stops on the comma,
				// which the loop skips.
				int end = input.indexOf(',', pos);
				if (end < 0) {
					end = length;
				}
				directives.add(new SaslDirective(name, input.substring(pos, end).trim(), SaslDirective.TYPE_TOKEN));
				pos = end;
			}
		}
	}

	/**
	 * returns an iterator over the {@link SaslDirective}s read by {@link #tokenize()}
	 */
	Iterator getIterator() {
		return directives.iterator();
	}
}
