/*
 * Final interceptor in the default chain, which sends the request as a blocking POST on the worker
 * thread. It reads the JSON that SerializationInterceptor left in the context url, flattens it
 * into form fields and posts them with a single client shared across all instances. For https urls
 * it first loads a trust store from the app assets and installs an SSL factory. Timeout and
 * keystore choices come from the context's RequestConfig, with defaults when unset. The response
 * is captured by LoopjResponseHandler into the context.
 */
package app.http.loopj;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import crash.ThrowableUtil;
import app.http.HttpCallback;
import app.http.HttpContext;
import app.http.HttpHelper;
import app.http.RequestConfig;
import app.utils.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

public class LoopjRequester implements RequestInterceptor {
    /**
     * Every request changes this shared client's SSL factory and timeout, so those settings
     * persist and also apply to any request sent afterwards.
     */
    private static SyncHttpClient sharedClient;
    private static final int DEFAULT_TIMEOUT = 25 * 1000;
    private static final String DEFAULT_KEYSTORE_PASSWORD = "YOUR_KEYSTORE_PASSWORD";

    @Override
    public void onRequest(final String url, final HttpContext context, final HttpCallback callback, Handler handler) {
        final LoopjResponseHandler resHandler = new LoopjResponseHandler(this, context, url);
        final SyncHttpClient client = getClient();

        RequestConfig config = context.getConfig();

        if (url.toLowerCase(Locale.CHINA).startsWith("https")) {
            SSLSocketFactory sslFactory;
            String keystoreName = "";
            String keystorePassword = "";
            if (config != null) {
                keystoreName = config.getKeystoreName();
                keystorePassword = config.getKeystorePassword();
            }

            // A null factory from a failed keystore load leaves whatever SSL factory the shared
            // client already had.
            sslFactory = createSslFactory(context.getContext(), keystoreName, keystorePassword);
            if (sslFactory != null) {
                client.setSSLSocketFactory(sslFactory);// support https request
            }
        }

        // A null config or a timeout of zero both select 25000 ms.
        if (config != null && config.getTimeout() != 0) {
            client.setTimeout(config.getTimeout());
        } else {
            client.setTimeout(DEFAULT_TIMEOUT);
        }

        // the serialized request parameters are sent as form fields
        RequestParams params = new RequestParams();
        // Null when the context url is not a valid JSON object, in which case the POST is sent
        // with no fields.
        Map<String, Object> map = parseJsonToMap(context.getUrl());
        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                // Every value is sent as its toString form, so a nested object goes out as a Map
                // string like {c=2} rather than JSON.
                params.put(key, map.get(key).toString());
            }
        }
        client.post(context.getContext(), url, params, resHandler);
    }


    /**
     * Synchronized so concurrent first calls from pool threads still create only one client.
     */
    private static synchronized SyncHttpClient getClient() {
        // Only instantiate it if we have not already done so
        if (sharedClient == null) {
            sharedClient = new NullErrorMessage();
        }
        return sharedClient;
    }

    private SSLSocketFactory createSslFactory(Context context, String name, String password) {
        SSLSocketFactory sslFactory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            AssetManager am = context.getResources().getAssets();
            // TextUtils.isEmpty treats null as empty, so a config with no keystore settings uses
            // the default asset name and password.
            trustStore.load(am.open(TextUtils.isEmpty(name) ? "https.bks" : name), TextUtils.isEmpty(password) ? DEFAULT_KEYSTORE_PASSWORD.toCharArray() : password.toCharArray());
            sslFactory = new SSLSocketFactory(trustStore);
            sslFactory.setHostnameVerifier(new CheckingHostnameVerifier(this));
        } catch (Exception e) {
            // Any failure, such as a missing asset or a wrong password, is logged and yields null.
            e.printStackTrace();
            Logger.logInfo(HttpHelper.TAG, "response error ------------------\n" + ThrowableUtil.stackTraceToString(e));
        }
        return sslFactory;
    }

    @Override
    public void onResponse(String url, HttpContext context, HttpCallback callback, Handler handler) {


    }

    /**
     * Recursively turns a JSON object into a HashMap; for example {"a":1,"b":{"c":2}} becomes
     * {a=1, b={c=2}}, with key order lost and arrays kept as JSONArray values.
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        try {
            Map<String, Object> map = null;
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            map = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                Object obj = object.get(key);
                if (object.optJSONObject(key) != null) {
                    map.put(key, parseJsonToMap(obj.toString()));
                } else {
                    map.put(key, obj);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pretty-prints JSON text with Gson; input that fails to parse is returned unchanged.
     */
    public static String formatJson(String json) {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // parse string to element
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(json);

            // format to json
            return gson.toJson(je);
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }

    }
}
