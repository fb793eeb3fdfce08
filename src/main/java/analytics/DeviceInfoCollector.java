/*
 * Background job that reads app, OS, network, locale and hardware details into a new DeviceModel
 * and then publishes it on the owning DeviceInfo.
 */
package analytics;

import android.content.Context;
import android.os.Build;

import app.support.NetworkTypes;

import com.dalsaza.sdk.model.DeviceModel;

class DeviceInfoCollector implements Runnable {
  private final String appId;
  private final Context context;
  final DeviceInfo owner;

  DeviceInfoCollector(DeviceInfo owner, String appId, Context context) {
    this.owner = owner;
    this.appId = appId;
    this.context = context;
  }
  public void run() {
    DeviceModel model = new DeviceModel();
    model.timeStamp = System.currentTimeMillis();
    model.appId = appId;
    model.appVersion = app.support.DeviceInfo.getPackageInfo(context).versionName;
    // These values are fixed here rather than read from the device.
    model.sdkVersion = "1.0";
    model.os = "android";
    model.os_version = Build.VERSION.RELEASE;
    model.deviceModel = Build.MODEL;
    model.netStatus = NetworkTypes.getNetworkType(context);
    model.timeZone = app.support.DeviceInfo.getTimeZoneName();
    model.operators = app.support.DeviceInfo.getSimOperator(context);
    model.ip = "";
    model.screenResolution = app.support.DeviceInfo.getScreenSize(context);
    model.uuid = app.support.DeviceInfo.getDeviceUuid(context);
    model.macAddress = app.support.DeviceInfo.getMacAddress();

    // The model is assigned only after every field is filled, so any earlier snapshot stays in
    // place until this point.
    owner.model = model;
  }
}
