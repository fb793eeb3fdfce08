/*
 * Sends form-encoded POST requests through one shared asynchronous HTTP client and builds the
 * signed parameter set those requests carry. buildParams gathers device and login details into a
 * client-info entity, serializes it to JSON and adds it beside the target, input, token and a
 * timestamp, then signs target, key, input and time with an uppercase MD5 digest. Callers build
 * the params first, then pass them to post or postWithTimeout with a response handler.
 */
package http;

import app.utils.Logger;
import app.utils.Md5Util;
import app.constants2.AppConstants;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import app.utils.JsonUtil;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.ClientInfoEntity;

/**
 * 网络调用接口类
 *
 */
public class ApiClient {
    private final static String TAG = ApiClient.class.getSimpleName();
    /**
     * Created once in the static block and shared by every call, so settings changed on it apply
     * to all later requests.
     */
    private static AsyncHttpClient client;

    static {
        client = new AsyncHttpClient();
    }

    /**
     * post提交请求
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    public static void post(String url, RequestParams params,
                            AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(AppConstants.TIMEOUT_MS);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        client.post(url, params, responseHandler);

    }

    /**
     * post提交请求
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    public static void postWithTimeout(String url, RequestParams params,
                                       AsyncHttpResponseHandler responseHandler, int timeout) {
        // The timeout is set on the shared client, so it stays in effect until the next post call
        // sets the default again.
        client.setTimeout(timeout);
        client.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        client.post(url, params, responseHandler);
    }

    /**
     * @param target
     * @param inputStr
     * @return
     */
    public static RequestParams buildParams(String target, String inputStr, Context context) {
        // Taken once so api_timespan and the signed string carry the identical time text; reading
        // the clock twice could make them differ.
        String time = DateUtils.formatDateTime(System.currentTimeMillis());

        RequestParams params = new RequestParams();

        //构建ClientInfo
        ClientInfoEntity clientInfo = new ClientInfoEntity();
        clientInfo.setModel(DeviceUtils.getModel());  //手机型号
        clientInfo.setUniqid(DeviceUtils.getUniqid(context));
        clientInfo.setMac(DeviceUtils.getMac(context));   //硬件地址
        clientInfo.setOs(DeviceUtils.getOs());    //操作系统
        clientInfo.setOs_info(DeviceUtils.getOsInfo());   //操作系统具体信息

        clientInfo.setFrom(DeviceUtils.getFrom(context));
        clientInfo.setScreen(PrefsStore.readScreenSize(context)); //屏幕分辨率
        clientInfo.setOp(DeviceUtils.getOp(context));  //运营商

        clientInfo.setApp_vision(DeviceUtils.getAppVersion(context));  // 版本
        clientInfo.setProduct(DeviceUtils.getProduct());   //产品
        clientInfo.setNet_type(DeviceUtils.getNetType(context));  //网络类型
        clientInfo.setUseID(PrefsStore.readLogin(context).getUserId());  //用户ID
        clientInfo.setSqNum(PrefsStore.getStoredValue("sqNum", context));
        //构建params
        params.put("api_key", "YOUR_API_KEY");
        // The token comes from LoginStore while the user ID above comes from PrefsStore, two
        // separate stores.
        params.put("api_token", LoginStore.loadLogin(context).getUser_token());
        params.put("api_target", target);
        params.put("api_client", JsonUtil.toJson(clientInfo));
        params.put("api_input", inputStr);
        params.put("api_timespan", time);

        //签名：target + key + input + time + secret
        StringBuffer keySb = new StringBuffer();
        // Concatenation order is target, key, input, time, secret; any change in order or content,
        // including an input that differs from api_input, gives a different digest.
        keySb.append(target);
        keySb.append("YOUR_API_KEY");
        keySb.append(inputStr);
        keySb.append(time);
        keySb.append("YOUR_API_SECRET");
        params.put("api_secret", Md5Util.md5Upper(keySb.toString()));
        Logger.logInfo(TAG, "params api_target=" + target);
        return params;
    }
}
