/*
 * Sends info, warning and error messages to the Android log under CollectConfig.TAG, using each
 * object's toString. It does nothing when CollectConfig.enabled is false or the message is null.
 */
package app.support;

import android.util.Log;

import app.config.CollectConfig;

public class Logger {

    public static void info(Object msg) {
        if (CollectConfig.enabled && msg != null) {
            Log.i(CollectConfig.TAG, msg.toString());
        }
    }

    public static void warn(Object msg) {
        if (CollectConfig.enabled && msg != null) {
            Log.w(CollectConfig.TAG, msg.toString());
        }
    }

    public static void error(Object msg) {
        if (CollectConfig.enabled && msg != null) {
            Log.e(CollectConfig.TAG, msg.toString());
        }
    }
}
