/*
 * Small string helpers: an emptiness test, conversion of any object to text with null becoming "",
 * and a 31-based polynomial hash.
 */
package utils;

public class StringUtils {
	public static boolean isEmpty(String input) {
		// Only null or zero length count as empty; " " is not empty.
		return (input == null || input.length() <= 0) ? true : false;
	}

	public static String toSafeString(Object obj) {

		if (obj != null) {
			if (obj instanceof String) {
				String value = (String) obj;
				return value.toString();
			} else if (obj instanceof Integer) {
				int value = ((Integer) obj).intValue();
				return "" + value;
			} else if (obj instanceof Long) {
				long value = ((Long) obj).longValue();
				return "" + value;
			} else if (obj instanceof Double) {
				double value = ((Double) obj).doubleValue();
				return "" + value;
			} else if (obj instanceof Float) {
				float value = ((Float) obj).floatValue();
				return "" + value;
			} else if (obj instanceof Short) {
				short value = ((Short) obj).shortValue();
				return "" + value;
			} else if (obj instanceof Byte) {
				byte value = ((Byte) obj).byteValue();
				return "" + value;
			} else if (obj instanceof Boolean) {
				boolean value = ((Boolean) obj).booleanValue();
				return "" + value;
			} else if (obj instanceof Character) {
				char value = ((Character) obj).charValue();
				return "" + value;
			} else {
				// The boxed primitives above give the same text as toString would; every other
				// type uses its own toString.
				return obj.toString();
			}
		}

		return "";
	}

	public static int hash(String str) {
		int hash = 0;
		int len = str.length();
		if (len > 0) {
			char[] val = str.toCharArray();
			for (int i = 0; i < val.length; i++) {
				// Computes the same value as String.hashCode and overflows silently: "ab" is
				// 31*97+98 = 3105, "" is 0, and null throws.
				hash = 31 * hash + val[i];
			}
		}
		return hash;
	}
}
