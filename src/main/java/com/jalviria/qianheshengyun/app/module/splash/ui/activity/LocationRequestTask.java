/*
 * Gets the location service from the activity and registers activity.locationListener for GPS
 * updates with zero minimum interval and distance, then removes that listener again in the same
 * run.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.content.Context;
import android.location.LocationManager;

class LocationRequestTask implements Runnable{
    final SplashActivity activity;
    LocationRequestTask(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, activity.locationListener);
        locationManager.removeUpdates(activity.locationListener);
    }
}
