package http;

import app.utils.Logger;
import app.utils.Md5Util;

import android.content.Context;

import com.loopj.android.http.a_2;
import com.loopj.android.http.e_2;
import com.loopj.android.http.j_2;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils2;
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
    private static a_2 client;

    static {
        client = new a_2();
    }

    /**
     * post提交请求
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    public static void post(String url, RequestParams params,
                            e_2 responseHandler) {
        client.a(15000);
        client.a("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        client.b(url, params, responseHandler);

    }

    /**
     * post提交请求
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    public static void postWithTimeout(String url, RequestParams params,
                                       e_2 responseHandler, int timeout) {
        client.a(timeout);
        client.a("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        client.b(url, params, responseHandler);
    }

    /**
     * @param target
     * @param inputStr
     * @return
     */
    public static j_2 buildParams(String target, String inputStr, Context context) {
        String time = DateUtils2.formatDateTime(System.currentTimeMillis());

        j_2 params = new j_2();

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
        params.a("api_key", "YOUR_API_KEY");
        params.a("api_token", LoginStore.loadLogin(context).getUser_token());
        params.a("api_target", target);
        params.a("api_client", JsonUtil.toJson(clientInfo));
        params.a("api_input", inputStr);
        params.a("api_timespan", time);

        //签名：target + key + input + time + secret
        StringBuffer keySb = new StringBuffer();
        keySb.append(target);
        keySb.append("YOUR_API_KEY");
        keySb.append(inputStr);
        keySb.append(time);
        keySb.append("YOUR_API_SECRET");
        params.a("api_secret", Md5Util.md5Upper(keySb.toString()));
        Logger.logInfo(TAG, "params api_target=" + target);
        return params;
    }
}
