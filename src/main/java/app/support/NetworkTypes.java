/*
 * Reports the current connection as Wi-Fi, mobile or unknown. Unknown covers a missing
 * network-state permission, a null ConnectivityManager, no connected network, and any exception.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

public class NetworkTypes {

    private static final String NETWORK_UNKNOWN = "unknown";
    private static final String NETWORK_WIFI = "wi-fi";
    private static final String NETWORK_MOBILE = "2G/3G/4G";

    public static String getNetworkType(Context context) {
        String typeName = NETWORK_UNKNOWN;
        try {
            PackageManager pm = context.getPackageManager();
            // Checks the permission for the app's own package, so a missing grant gives unknown
            // rather than a SecurityException.
            boolean permission =
                (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_NETWORK_STATE",
                    context.getPackageName()));
            if (!permission) {
                return NETWORK_UNKNOWN;
            } else {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return NETWORK_UNKNOWN;
                } else {
                    // Wi-Fi is checked first, so when Wi-Fi and mobile are both connected the
                    // result is wi-fi.
                    State state = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                    if (State.CONNECTED == state) {
                        typeName = NETWORK_WIFI;
                    } else {
                        // Mobile is checked only when Wi-Fi is not connected; any other state of
                        // both leaves typeName unknown.
                        state = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                        if (State.CONNECTED == state) {
                            typeName = NETWORK_MOBILE;
                        }
                    }
                }
            }
        } catch (Exception localException) {
        }
        return typeName;
    }
}
