/*
 * Helper whose buildUrl returns the url unchanged, ignoring params.
 */
package app.http.filter;

import app.http.HttpHelper;

public class PlainHttpHelper extends BaseHttpHelper {
    public PlainHttpHelper(HttpHelper helper) {
        super(helper);
    }

    @Override
    public String buildUrl(String url, Object params) {
        return url;
    }
}
