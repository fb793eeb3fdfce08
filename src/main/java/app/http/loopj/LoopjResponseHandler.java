package app.http.loopj;

import app.zalnovo.FloatLogger;
import app.http.HttpContext;
import app.http.HttpHelper;
import app.utils.Logger;

import com.loopj.android.http.e_2;

class LoopjResponseHandler extends e_2 {
    private final HttpContext context;
    private final String url;
    final LoopjRequester outer;
    LoopjResponseHandler(LoopjRequester outer, HttpContext context, String url) {
        this.outer = outer;
        this.context = context;
        this.url = url;
    }

    @Override
    protected void a(int statusCode, String responseBody) {
        super.a(statusCode, responseBody);
        context.setResponse(responseBody);
    }

    @Override
    protected void a(Throwable error, String content) {
        super.a(error, content);
        context.setResponse(content);

        Logger.logInfo(HttpHelper.TAG, "response data:" + content);
        FloatLogger.getInstance().logRequest("[response: " + url + "]\n" + content);
    }

}
