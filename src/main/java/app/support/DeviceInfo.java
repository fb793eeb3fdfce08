/*
 * Static helpers that each query the system afresh for one device or app property, with no shared
 * state and no call order. getPackageInfo and getMacAddress catch their failures and return null.
 * The other helpers let system errors reach the caller.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();

            // Flag 0 asks for no extra package data. On failure the stack trace is printed and
            // null is returned.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // false asks for the standard-time name whatever the daylight state, in short US form such
        // as "PST" or "GMT+08:00".
        String timeZoneName = tz.getDisplayName(false, TimeZone.SHORT, Locale.US);

        return timeZoneName;
    }

    public static String getSimOperator(Context context) {
        String simOperator = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives an empty string when no SIM is ready.
        simOperator = tm.getSimOperator();
        return simOperator;
    }

    public static String getScreenSize(Context context) {
        StringBuilder sbScreen = new StringBuilder();
        // Height comes first and follows the current orientation, so a portrait 1080x1920 screen
        // gives "1920*1080".
        sbScreen.append(context.getResources().getDisplayMetrics().heightPixels).append("*").append(context.getResources().getDisplayMetrics().widthPixels);

        return sbScreen.toString();
    }

    public static String getDeviceUuid(Context context) {
        String deviceUuid;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String tmDevice, tmSerial, androidId;
        // Prefixing "" turns a null result into the text "null", so hashCode is never called on
        // null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The hash of androidId forms the high 64 bits. The device-id hash is shifted into the
        // upper half of the low 64 bits, and the widened serial hash is ORed in. The same three
        // inputs always give the same UUID.
        UUID deviceUuidSource = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        deviceUuid = deviceUuidSource.toString();
        return deviceUuid;
    }

    public static String getMacAddress() {
        String result = null;
        String cmd = "cat /sys/class/net/wlan0/address";

        try {
            // 执行命令cmd，只取结果中的一行信息，即mac地址

            Process pp = Runtime.getRuntime().exec(cmd);

            InputStreamReader ir = new InputStreamReader(pp.getInputStream());

            LineNumberReader input = new LineNumberReader(ir);
            String line = "";

            // Keeps only the first line the command prints, trimmed. The result is null if nothing
            // is printed or exec throws.
            while (line != null) {

                line = input.readLine();

                if (line != null) {
                    result = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        return result;

    }

}
