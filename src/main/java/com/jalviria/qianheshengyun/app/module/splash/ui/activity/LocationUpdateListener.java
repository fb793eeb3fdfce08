package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.utils.Logger;

/**
 * 启动页一次性定位的监听：收到位置后记录日志并停止定位
 */
class LocationUpdateListener implements LocationListener {
	final SplashActivity activity;

	LocationUpdateListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		Logger.logInfo(SplashActivity.TAG, "location=" + location.getLatitude() + "," + location.getLongitude());
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
