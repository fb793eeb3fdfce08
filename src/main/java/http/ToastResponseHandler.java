/*
 * Response handler that times each request and shows a long toast with the connectOut string when
 * a request fails. onStart records the start time, onFinish logs the elapsed milliseconds, and
 * success and failure are logged or toasted before being passed on to the base handler.
 */
package http;

import app.utils.Logger;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import com.jalviria.qianheshengyun.app.entity.RequestParams;

/**
 * 基础信息access接口调用获取
 *
 */
public class ToastResponseHandler extends AsyncHttpResponseHandler {
    private final static String TAG = ToastResponseHandler.class.getSimpleName();
    private Context context;
    private long startTime = 0l;
    /**
     * The app's own RequestParams entity, not the HTTP library's class; it is only stored and
     * returned by getParams.
     */
    private RequestParams params;

    public ToastResponseHandler(Context context) {
        this.context = context;

    }

    /**
     * 包含请求参数
     *
     * @param context
     * @param params
     */
    public ToastResponseHandler(Context context, RequestParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // startTime stays 0 if onStart never ran, in which case this logs the current epoch time
        // instead of a duration.
        long useTime = System.currentTimeMillis() - startTime;
        TagLogger.getFirstLogger().info("请求总时间：" + useTime);

    }

    public RequestParams getParams() {
        return params;
    }


    @Override
    public void onFailure(Throwable t, String strMsg) {

        if (context != null) {
            Toast.makeText(context, context.getString(R.string.connectOut), Toast.LENGTH_LONG).show();
        }
        super.onFailure(t, strMsg);

    }

    @Override
    public void onSuccess(int statusCode, String content) {
        Logger.logInfo(TAG, "arg0" + statusCode + "   arg1=" + content);
        super.onSuccess(statusCode, content);

    }


}
