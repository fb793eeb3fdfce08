package analytics;

import android.content.Context;
import android.os.Build;

import support.DeviceUtils;
import app.support.NetworkTypes;

import com.dalsaza.sdk.model.DeviceModel;

/**
 * Fills a new DeviceModel and assigns it to the owner only at the end. Until then the owner keeps
 * its previous model, or null.
 */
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
    model.appVersion = DeviceUtils.getPackageInfo(context).versionName;
    // Fixed values, the same for every device.
    model.sdkVersion = "1.0";
    model.os = "android";
    model.os_version = Build.VERSION.RELEASE;
    model.deviceModel = Build.MODEL;
    model.netStatus = NetworkTypes.getNetworkType(context);
    model.timeZone = DeviceUtils.getTimeZoneName();
    model.operators = DeviceUtils.getSimOperator(context);
    // The IP is always left empty here.
    model.ip = "";
    model.screenResolution = DeviceUtils.getScreenSize(context);
    model.uuid = DeviceUtils.getDeviceUuid(context);
    model.macAddress = DeviceUtils.getMacAddress();

    owner.model = model;
  }
}
