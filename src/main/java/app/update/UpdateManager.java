/*
 * Process-wide singleton that runs the version check and, through its listeners, the hotfix
 * download. checkUpdate stores the activity, flags and callbacks in fields, then posts the version
 * request. VersionRequestListener reads those fields when the response arrives, saves the merged
 * info and notifies the UpdateCallback. When forceFlag is set, it also routes the upgrade flag
 * through the UpdateOperation chain to the UpdateActions. Because this state lives in fields, a
 * second checkUpdate before the first response replaces what that response will use.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.utils.Logger;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ChannelUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import com.jalviria.qianheshengyun.app.entity.request.VersionAppMsg;
import convert.DownloadListener;

/**
 * 新版本检测与热修复下载类
 */
public class UpdateManager {

    protected static final String TAG = UpdateManager.class.getSimpleName();

    /**
     * Created by the first getInstance call and cleared by reset.
     */
    protected static UpdateManager instance;

    /**
     * Last activity given to checkUpdate. The listeners use it for contexts and for the hotfix
     * directory name.
     */
    Activity activity;
    boolean forceFlag;
    boolean showFlag;
    protected UpdateActions actions;
    UpdateInfo updateInfo;
    protected UpdateCallback updateCallback;
    String pluginUrl;
    /**
     * Both listeners get this manager so they can read and write its fields. requestCallback also
     * serves the hotfix-info request.
     */
    HttpCallback requestCallback = new VersionRequestListener(this);
    DownloadListener downloadListener = new HotfixDownloadListener(this);

    /**
     * 获取单例实例
     *
     * @return UpdateManager实例对象
     */
    public static UpdateManager getInstance() {
        // After reset, the next call builds a new instance with empty fields.
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 检测新版本
     *
     * @param activity Activity实例对象
     * @param forceFlag 请求成功后是否处理升级结果
     * @param showFlag 传给升级结果处理的标志
     * @param actions UpdateActions更新回调
     */
    public void checkUpdate(Activity activity, boolean forceFlag, boolean showFlag, UpdateActions actions) {

        // The fields are set before the activity and network checks, so even a skipped check
        // replaces the earlier callbacks.
        this.activity = activity;
        this.forceFlag = forceFlag;
        this.showFlag = showFlag;
        this.actions = actions;

        // 判断activity是否存在
        if (activity != null && !activity.isFinishing()) {
            // 判断网络是否可用
            if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                // Without network, no request is sent and no UpdateCallback is called; only the
                // toast appears.
                ToastUtil.show(activity.getApplicationContext(), activity.getResources().getString(R.string.net_exception));
            } else {
                // 读取本地缓存的更新信息
                updateInfo = PrefsStore.readUpdateInfo(activity);
                // 检测版本更新
                VersionAppMsg request = new VersionAppMsg();
                request.setChannelNumber(ChannelUtils.getChannel(activity)); // 渠道号
                request.setIosAndriod("2"); // Android设备
                request.setPhone(PrefsStore.readLogin(activity).getUser_phone()); // 登录手机号
                request.setSerialNumber(DeviceUtils.getMetaValue("sqNum", activity));
                request.setVersionApp(getVersionName(activity)); // 客户端版本号
                request.setVersionCode("SI3003");

                RequestParams requestParams = RequestHelper.buildRequestParams(activity, request, "com_cmall_newscenter_api_VersionAppMsg");
                Logger.logInfo(TAG, "版本更新 urlcom_cmall_newscenter_api_VersionAppMsg  params=" + requestParams.toString());
                // The URL is BASE_URL plus the method name. VersionRequestListener matches
                // responses against this exact string, so both must change together.
                new HttpHelper(activity).request(
                        new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_newscenter_api_VersionAppMsg").toString(),
                        requestParams, UpdateInfo.class, requestCallback);
            }
        }
    }

    /**
     * 获取当前APP版本号
     *
     * @param context 上下文
     * @return 以V开头的当前APP版本号
     */
    private String getVersionName(Context context) {
        // A version name X yields "VX".
        return "V" + DeviceUtils.getAppVersion(context);
    }

    /**
     * 根据返回的升级结果进行不同操作
     *
     * @param activity Activity实例对象
     * @param info 更新对象UpdateInfo
     * @param force 未使用的标志
     */
    public void handleUpgradeSelect(Activity activity, UpdateInfo info, boolean force) {
        // Does nothing when the activity is gone, no actions are set, or the flag is null.
        if (activity == null || activity.isFinishing() || actions == null
                || info == null || info.getUpgradeSelect() == null) {
            return;
        }
        String flag = info.getUpgradeSelect();
        // Each call starts a fresh chain at UpdateOperThree. For example, "1" passes Three, Two
        // and One and calls onUpdateOptional; "x" falls through to Five and calls
        // onLatestVersionAgain.
        new OperationRunner(new UpdateOperThree(actions)).dispatch(flag);
    }

    /**
     * 设置更新回调
     *
     * @param actions UpdateActions对象
     */
    public void setActions(UpdateActions actions) {
        this.actions = actions;
    }

    /**
     * 设置UpdateCallback
     *
     * @param updateCallback UpdateCallback
     */
    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * 保存新版本更新信息
     *
     * @param context 上下文
     * @param info 更新对象UpdateInfo
     */
    public void saveUpdateInfo(Context context, UpdateInfo info) {
        // For any flag other than "2", including null, the user operation record is cleared before
        // saving. The splash throttling thus only builds up while a required update is pending.
        // The reset changes info even when context is null and nothing is saved.
        if (info != null && !"2".equals(info.getUpgradeSelect())) {
            info.resetUserOperation();
        }
        if (info == null || context == null) return;
        PrefsStore.saveUpdateInfo(context, info);
    }

    /**
     * 加载新版本更新信息
     *
     * @param context 上下文
     * @return 更新对象UpdateInfo
     */
    public UpdateInfo loadUpdateInfo(Context context) {
        return PrefsStore.readUpdateInfo(context);
    }

    /**
     * 重置实例
     */
    public static void reset() {
        // The next getInstance call builds a new instance with empty fields.
        instance = null;
    }

    /**
     * 版本检测回调
     */
    public interface UpdateCallback {

        /**
         * 版本信息请求成功后回调
         *
         * @param info 更新对象UpdateInfo
         */
        public void onUpdateAvailable(UpdateInfo info);

        /**
         * 版本信息请求失败时回调
         */
        public void onUpdateDismissed();
    }
}
