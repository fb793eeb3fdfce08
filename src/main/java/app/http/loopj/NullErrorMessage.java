/*
 * Shared client whose onRequestFailed returns null for every failure, whatever the throwable or
 * error body.
 */
package app.http.loopj;

import com.loopj.android.http.SyncHttpClient;

class NullErrorMessage extends SyncHttpClient {
    @Override
    public String onRequestFailed(Throwable throwable, String errorResponse) {
        return null;
    }
}
