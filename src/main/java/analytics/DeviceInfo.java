/*
 * Keeps one process-wide device snapshot. collect hands a DeviceInfoCollector to
 * BackgroundExecutor, which later stores a filled DeviceModel in model, and getDeviceModel returns
 * that model with a fresh timestamp.
 */
package analytics;

import android.content.Context;

import app.support.BackgroundExecutor;

import com.dalsaza.sdk.model.DeviceModel;

/**
 *
 * 设备信息收集和获取。
 *
 * @ClassName: DeviceInfo
 * @Description: 设备信息收集和获取。
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    /**
     * Written by DeviceInfoCollector.run on the background thread; null until the first collection
     * finishes.
     */
    DeviceModel model;

    public static DeviceInfo getInstance()
    {
        if (instance == null)
            instance = new DeviceInfo();

        return instance;
    }

    private DeviceInfo()
    {

    }

    /*
     * 收集设备信息，执行异步线程抓取信息
     */
    public void collect(Context context, String appId)
    {
        BackgroundExecutor.execute(new DeviceInfoCollector(this, appId, context));
    }

    /*
     * 获取已收集的设备信息，并刷新时间戳。
     */
    public DeviceModel getDeviceModel()
    {
        // The shared model itself is restamped, so every caller sees the latest read time; before
        // collect completes this returns null.
        if (model != null)
            model.timeStamp = System.currentTimeMillis();

        return model;
    }
}
