/*
 * Helper that sends a task to retryTask instead of a normal create once five seconds have passed
 * since the task started, and treats null or empty urls as empty.
 */
package app.http.filter;

import android.text.TextUtils;

import app.http.HttpHelper;
import app.http.RequestTask;

public class TimeoutHttpHelper extends BaseHttpHelper {
    public TimeoutHttpHelper(HttpHelper helper) {
        super(helper);
    }

    @Override
    protected RequestTask createTask(RequestTask task) {
        // For example, a task started 6000 ms ago meets the 5000 ms limit and goes to retryTask,
        // while one started 3000 ms ago is created normally.
        return System.currentTimeMillis() - task.startTime >= getTimeoutMillis() ?
                retryTask(task) : super.createTask(task);
    }

    @Override
    public String buildUrl(String url, Object params) {
        return url;
    }

    @Override
    public boolean isEmptyUrl(String url) {
        // True for both null and "".
        return TextUtils.isEmpty(url);
    }

    public int getTimeoutMillis() {
        return 5 * 1000;
    }
}
