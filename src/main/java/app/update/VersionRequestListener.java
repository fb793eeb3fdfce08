/*
 * Handles both HTTP responses of the update flow and tells them apart by URL. One is the
 * version-check response; the other is the hotfix description fetched from the plugin URL that
 * response names. For the version response, it merges the result into the manager's cached info,
 * stamps today's date, saves, notifies callbacks, then requests the hotfix info with itself as
 * callback. The hotfix response is parsed with this device's identifiers into a map that
 * HotFixProtecter downloads, reporting to the manager's HotfixDownloadListener.
 */
package app.update;

import android.os.Build;
import android.text.TextUtils;

import app.constants.ApiEndpoints;
import app.zalnovo.FloatLogger;
import app.http.HttpCallback;
import app.http.HttpContext;
import app.http.HttpHelper;
import app.utils.AppPathUtils;
import app.utils.Logger;
import com.dalsaza.libs.core.utils.hotfix.HotFixParser;
import com.dalsaza.libs.core.utils.hotfix.HotFixProtecter;
import com.jalviria.qianheshengyun.app.common.utils.ChannelUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import com.jalviria.qianheshengyun.app.entity.VersionInfo;

import java.util.HashMap;

class VersionRequestListener extends HttpCallback {

    final UpdateManager manager;

    VersionRequestListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String url, HttpContext httpContext) {
        super.onSuccess(url, httpContext);
        // Must equal the URL built in checkUpdate exactly, or the response falls to the plugin URL
        // check.
        if (new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL))
                .append("com_cmall_newscenter_api_VersionAppMsg")
                .toString().equals(url)) {
            // 检测版本更新
            UpdateInfo result = (UpdateInfo) httpContext.getResult();
            Logger.logInfo(UpdateManager.TAG, " 版本更新onSuccess arg0=" + result);
            // The cached manager.updateInfo, not the response object, gets the date, is saved and
            // is passed on; the response only goes through its copyDate.
            manager.updateInfo.copyDate(result);
            manager.updateInfo.setTimeRecoard(UpdateDateUtils.today());
            // Saving also resets the user operation record unless the flag is "2".
            manager.saveUpdateInfo(manager.activity.getApplicationContext(), manager.updateInfo);

            if (manager.updateCallback != null) {
                manager.updateCallback.onUpdateAvailable(manager.updateInfo);
            }
            if (manager.actions != null) {
                // The UpdateCallback is always told first. The actions run only when checkUpdate
                // was given forceFlag true, with showFlag as handleUpgradeSelect's third argument.
                if (manager.forceFlag) {
                    manager.handleUpgradeSelect(manager.activity, manager.updateInfo, manager.showFlag);
                }
            }
            // Read from the raw response. Storing it lets the next onSuccess recognise the hotfix
            // response, and an empty value ends the flow here.
            manager.pluginUrl = result.getPlugUrl();
            if (!TextUtils.isEmpty(manager.pluginUrl)) {
                // Params are null, and the callback is this same listener, so the reply comes back
                // to onSuccess and is matched by pluginUrl.
                new HttpHelper(manager.activity).request(manager.pluginUrl, null,
                        VersionInfo.class, manager.requestCallback);
                FloatLogger.getInstance().logMessage("find hotfix url: " + manager.pluginUrl);
            }
        } else if (url.equals(manager.pluginUrl)) {
            VersionInfo info = (VersionInfo) httpContext.getResult();
            String version = DeviceUtils.getAppVersion(manager.activity);
            String channel = ChannelUtils.getChannel(manager.activity);
            String deviceId = DeviceUtils.getDeviceId();
            String imei = DeviceUtils.getImei(manager.activity);
            String userId = LoginStore.loadLogin(manager.activity).getUserId();
            // The parser gets the app version, channel, device id, IMEI, user id and SDK level,
            // then parses the response's andFix content.
            HotFixParser hotfixParser = new HotFixParser(version, channel, deviceId, imei, userId, android.os.Build.VERSION.SDK_INT);
            HashMap hotfixMap = hotfixParser.parser(info.getAndFix());
            FloatLogger.getInstance().logMessage("hotfixMap size is: " + hotfixMap.size());
            // This directory must match the one HotfixDownloadListener passes on success.
            HotFixProtecter.getInstance().downloadHotfix(hotfixMap, "/jalviria/hotfix/" + AppPathUtils.getAppDirName(manager.activity), manager.downloadListener);
        }
    }

    @Override
    public void onFailure(String url, HttpContext httpContext) {
        super.onFailure(url, httpContext);
        // When an UpdateCallback is set, only it is told and stored info stays. Otherwise the
        // cached info is cleared and saved through saveUpdateInfo.
        if (manager.updateCallback != null) {
            manager.updateCallback.onUpdateDismissed();
        } else {
            manager.updateInfo.clearUpdate();
            manager.saveUpdateInfo(manager.activity, manager.updateInfo);
        }
    }
}
