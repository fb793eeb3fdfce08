/*
 * Gates android.util.Log calls by a global level: each method logs only when level is greater than
 * its own threshold, from 5 for verbose down to 1 for error. With the default of 6 every method
 * logs, and setting level to 4 keeps info, warn and error.
 */
package app.utils;

import android.util.Log;

public class Logger {
    
    public static int verboseLevel = 5;
    public static int debugLevel = 4;
    public static int infoLevel = 3;
    public static int warnLevel = 2;
    public static int errorLevel = 1;
    
    /**
     * Public and mutable, so any caller can change it at run time; a value of 1 or less silences
     * every method.
     */
    public static int level = 6;
    
    public static void logVerbose(String tag, String msg){
        if(level > verboseLevel){
            Log.v(tag, msg);
        }
    }
    
    public static void logDebug(String tag, String msg){
        if(level > debugLevel){
            Log.d(tag, msg);
        }
    }
    
    public static void logInfo(String tag, String msg){
        if(level > infoLevel){
            Log.i(tag, msg);
        }
    }
    
    public static void logWarn(String tag, String msg){
        if(level > warnLevel){
            Log.w(tag, msg);
        }
    }
    
    public static void logError(String tag, String msg){
        if(level > errorLevel){
            Log.e(tag, msg);
        }
    }
}
