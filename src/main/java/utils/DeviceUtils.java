/*
 * Returns the telephony device and subscriber IDs, substituting a random ID generated once per
 * process when the system value is missing, empty or unreadable. Each fallback is created lazily
 * under the class lock, so all callers in the process see the same value.
 */
package utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.Random;

public class DeviceUtils {

	private static String fallbackDeviceId;
	private static String fallbackSubscriberId;

	private static synchronized String getFallbackDeviceId() {
		if (fallbackDeviceId == null) {
			fallbackDeviceId = generateId();
		}
		return fallbackDeviceId;
	}

	private static synchronized String getFallbackSubscriberId() {
		if (fallbackSubscriberId == null) {
			fallbackSubscriberId = generateId();
		}
		return fallbackSubscriberId;
	}

	public final static String generateId() {
		// Packs four 4-byte big-endian ints into 16 bytes: seconds since the epoch, the low 32
		// bits of nanoTime, and two random ints. Base64 without line breaks turns the 16 bytes
		// into 24 characters ending in "==".
		int time = (int) (System.currentTimeMillis() / 1000);
		int machineId = (int) (System.nanoTime());
		int pid = new Random().nextInt();
		int inc = new Random().nextInt();
		byte[] bytes0 = IntByteUtils.toBytes(time);
		byte[] bytes1 = IntByteUtils.toBytes(machineId);
		byte[] bytes2 = IntByteUtils.toBytes(pid);
		byte[] bytes3 = IntByteUtils.toBytes(inc);

		byte[] bytes = new byte[16];
		System.arraycopy(bytes0, 0, bytes, 0, 4);
		System.arraycopy(bytes1, 0, bytes, 4, 4);
		System.arraycopy(bytes2, 0, bytes, 8, 4);
		System.arraycopy(bytes3, 0, bytes, 12, 4);

		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String getDeviceId(Context context) {
		String deviceID = null;
		try {
			if (context != null) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				deviceID = (telephonyManager != null) ? telephonyManager
						.getDeviceId() : null;
			}
		} catch (Exception e) {
		}
		// Any exception, a null context or a missing service falls through here with a null ID and
		// gets the fallback.
		return StringUtils.isEmpty(deviceID) ? getFallbackDeviceId() : deviceID;
	}

	public static String getSubscriberId(Context context) {
		String subscriberID = null;
		try {
			if (context != null) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				subscriberID = (telephonyManager != null) ? telephonyManager
						.getSubscriberId() : null;
			}
		} catch (Exception e) {
		}
		return StringUtils.isEmpty(subscriberID) ? getFallbackSubscriberId() : subscriberID;
	}
}
