/*
 * Reports whether a service whose full class name equals serviceName is among up to 100 running
 * services listed by ActivityManager. The loop stops at the first match.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

 public class  ServiceUtils {
 
	public static boolean isServiceRunning(Context context, String serviceName){
        boolean isRunning = false;
        ActivityManager mainActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = mainActivityManager.getRunningServices(100);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            if (serviceName.equals(runningServiceInfo.service.getClassName())){
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
 
}
