/*
 * Response handler for one LoopjRequester call that stores the body into the request's
 * HttpContext. The library's base handling runs first, then the body goes into the context's
 * response for SerializationInterceptor to parse. Failures store the error content the same way
 * and also log it.
 */
package app.http.loopj;

import app.zalnovo.FloatLogger;
import app.http.HttpContext;
import app.http.HttpHelper;
import app.utils.Logger;

import com.loopj.android.http.AsyncHttpResponseHandler;

class LoopjResponseHandler extends AsyncHttpResponseHandler {
    private final HttpContext context;
    private final String url;
    final LoopjRequester outer;
    LoopjResponseHandler(LoopjRequester outer, HttpContext context, String url) {
        this.outer = outer;
        this.context = context;
        this.url = url;
    }

    @Override
    protected void handleSuccessMessage(int statusCode, String responseBody) {
        super.handleSuccessMessage(statusCode, responseBody);
        // Only the text is kept here; the status code is not recorded in the context.
        context.setResponse(responseBody);
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        super.handleFailureMessage(error, content);
        // Error content lands in the same field as a success body, so later parsing cannot tell
        // the two apart.
        context.setResponse(content);

        Logger.logInfo(HttpHelper.TAG, "response data:" + content);
        FloatLogger.getInstance().logRequest("[response: " + url + "]\n" + content);
    }

}
