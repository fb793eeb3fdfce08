/*
 * Writes an int as four big-endian bytes, either into a new array or into a caller's array, which
 * must be exactly 4 long or null is returned.
 */
package utils;

public class IntByteUtils {

	public static byte[] toBytes(int num) {
		byte[] bytes = new byte[4];
		int temp = num;
		// % 256 and the byte cast keep the low eight bits even for negatives: 258 gives {0,0,1,2},
		// and -1 gives all -1.
		bytes[3] = (byte) (temp % 256);
		temp >>= 8;
		bytes[2] = (byte) (temp % 256);
		temp >>= 8;
		bytes[1] = (byte) (temp % 256);
		temp >>= 8;
		bytes[0] = (byte) (temp % 256);

		return bytes;
	}

	public static byte[] writeInt(byte[] byteBuffer, int num) {
		if (byteBuffer.length != 4) {
			return null;
		}
		int temp = num;
		byteBuffer[3] = (byte) (temp % 256);
		temp >>= 8;
		byteBuffer[2] = (byte) (temp % 256);
		temp >>= 8;
		byteBuffer[1] = (byte) (temp % 256);
		temp >>= 8;
		byteBuffer[0] = (byte) (temp % 256);

		return byteBuffer;
	}
}
