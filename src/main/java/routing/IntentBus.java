package routing;

import app.utils.BrowserOpener;
import com.jalviria.qianheshengyun.app.common.utils.ClickThrottle;
import app.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.HashMap;

public class IntentBus {
    /**
     * startRouteWithKey reads the string extra under this name as the route value it registers.
     */
    public static final String EXTRA_KEY_PREFIX = "intent_bus:";
    public static final String WEB_SCHEME = "web";
    public static final String BROWSER_SCHEME = "browser";
    public static final String NATIVE_SCHEME = "native";
    public static final String DL_SCHEME = "dl";

    private static IntentBus instance;
    private static final String TAG=IntentBus.class.getSimpleName();
    /**
     * pendingRoute, context and requestCode are shared between the fallback starters and
     * startPending, startPendingForResult and clearPending; -1 means no request code.
     */
    private RoutedIntent pendingRoute;
    private Context context;
    private int requestCode = -1;

    private HashMap<String, String> routeMap;
    /**
     * Class name of the activity that web routes open, set through setTargetClass.
     */
    private String targetClass;

    /**
     * Full key of the last route that passed the double-click check.
     */
    private String lastKey;

    /**
     * Activity stored by startActivityRoute so that finishActivity can close it later.
     */
    private Activity activity;

    private IntentBus() {
        if (routeMap == null) {
            routeMap = new HashMap<String, String>();
        }
    }

    /**
     * Created lazily; the second null check inside the lock stops two threads from each creating
     * an instance.
     */
    public static IntentBus getInstance() {
        if (instance == null) {
            synchronized (IntentBus.class) {
                if (instance == null) {
                    instance = new IntentBus();
                }
            }
        }
        return instance;
    }

    public void startRoute(Context context, RoutedIntent routedIntent) {
        route(context, null, routedIntent, -1);
    }

    public void startRouteForResult(Activity context, RoutedIntent routedIntent, int requestCode) {
        route(context, (Fragment)null, routedIntent, requestCode);
    }

    public void startFragmentRoute(Fragment fragment, RoutedIntent routedIntent) {
        route(null, fragment, routedIntent, -1);
    }

    public void startFragmentRouteForResult(Fragment context, RoutedIntent routedIntent, int requestCode) {
        route(null, context, routedIntent, requestCode);
    }

    /**
     * routedIntent starts now; routedIntent2 and the context are kept until startPending routes
     * them.
     */
    public void startRouteWithFallback(Context context, RoutedIntent routedIntent,
            RoutedIntent routedIntent2) {
        this.context = context;
        pendingRoute = routedIntent2;
        route(context, null, routedIntent, -1);
    }

    /**
     * The first route starts without a request code; the stored requestCode applies only to the
     * pending route in startPendingForResult.
     */
    public void startRouteWithFallbackForResult(Activity context, RoutedIntent routedIntent,
            RoutedIntent routedIntent2, int requestCode) {
        this.context = context;
        pendingRoute = routedIntent2;
        this.requestCode = requestCode;
        route(context, (Fragment)null, routedIntent, -1);
    }

    /**
     * Throws if nothing was stored. Otherwise it routes the pending intent without a request code,
     * even when one was stored, and then resets the stored state.
     */
    public void startPending() throws Exception {
        if (context == null || pendingRoute == null) {
            Logger.logError(TAG,"请先调用 startTwoActivity");
            throw new Exception("调用此方法之前必须调用 NewIntentBus#startTwoActivity 或者 NewIntentBus#startLoginedActivity");
        }
        route(context, null, pendingRoute, -1);
        context = null;
        pendingRoute = null;
        requestCode = -1;
    }

    /**
     * Requires the stored context to be an Activity, because the pending route is started for a
     * result.
     */
    public void startPendingForResult() throws Exception {
        if (context == null || !(context instanceof Activity) || pendingRoute == null) {
            Logger.logError(TAG,"请先调用 startTwoActivityForResult");
            throw new Exception("调用此方法之前必须调用 NewIntentBus#startTwoActivityForResult 或者 NewIntentBus#startLoginedActivityForResult");
        }
        route((Activity) context, (Fragment)null, pendingRoute, requestCode);
        context = null;
        pendingRoute = null;
        requestCode = -1;
    }

    public void startActivityRoute(Activity context, RoutedIntent routedIntent) {
        activity = context;
        route(context, (Fragment)null, routedIntent, -1);
    }

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

    public void clearPending(){
        context = null;
        pendingRoute = null;
        requestCode = -1;
    }
    /**
     * Example: a component A with action go gives key A/go, and from home with to detail gives
     * full key A/go/home/detail. With no component the key is the bare action. With empty from and
     * to, fullKey equals key.
     */
    private void route(Context context, Fragment fragment, RoutedIntent routedIntent, int requestCode) {
        Intent intent = routedIntent.getIntent();
        String key;
        if(intent.getComponent()==null) {
            key = intent.getAction();
        }
        else {
            key = intent.getComponent().getClassName();
            String action = intent.getAction();
            if(action!=null) {
                key+= "/"+action;
            }
        }
        String from = routedIntent.getFrom();
        String to = routedIntent.getTo();
        String fullKey = key;
        if (!TextUtils.isEmpty(from)) {
            fullKey += ("/"+from);
        }
        if (!TextUtils.isEmpty(to)) {
            fullKey+=("/"+to); 
        }
        // Ignore a repeated route to the same key during a fast double click
        if (ClickThrottle.isRapidClick() && fullKey!=null&& fullKey.equals(lastKey)) {
            return;
        }
        Logger.logInfo(TAG, "oldKey="+lastKey);
        Logger.logInfo(TAG, "key="+fullKey);
        // lastKey is updated before the table lookup, so unmapped routes also take part in the
        // double-click check.
        lastKey = fullKey;

        // When neither key is mapped, the intent starts as is. A Context can start it for a result
        // only if it is an Activity, while a Fragment always can; with neither present, nothing
        // starts.
        if (!routeMap.containsKey(fullKey) && !routeMap.containsKey(key)) {
            if(context!=null) {
                if (requestCode == -1) {
                    context.startActivity(intent);
                } else if(context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, requestCode);
                }
                else {
                    Logger.logError(TAG,  "打开activity失败");
                }
            }
            else if(fragment!=null) {
                if (requestCode == -1) {
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
            return;
        }
        String value = null;
        if (routeMap.containsKey(fullKey)) {
            value = routeMap.get(fullKey);
        }
        // The bare key is read after the full key, so when both are mapped the bare key's value
        // wins.
        if (routeMap.containsKey(key)) {
            value = routeMap.get(key);
        }
        if (TextUtils.isEmpty(value)) {
            throw new RuntimeException("服务端返回value错误！！！！");
        }
        String[] schemeSpliters = value.split("://");
        if (schemeSpliters.length < 2) {
            throw new RuntimeException("服务端返回错误！！！！");
        }
        String scheme = schemeSpliters[0];
        String target = value.substring(scheme.length() + 3);
        String targetActivityName;
        if (target.contains("?")) {
            // Parameters after the last '?' are passed on as intent extras
            int idx = target.lastIndexOf("?");
            targetActivityName = target.substring(0, idx);
            String paramses = target.substring(idx + 1);
            String[] params = paramses.split("&");
            String[] kvs = null;
            for (String s : params) {
                // id=5 becomes extra id with value 5 and tab becomes tab with an empty string. In
                // a=b=c only b is used.
                kvs = s.split("=");
                intent.putExtra(kvs[0], kvs.length > 1 ? kvs[1] : "");
            }
        } else {
            targetActivityName = target;
        }

        Logger.logInfo(TAG, "host="+targetActivityName);
        Logger.logInfo(TAG, "scheme="+scheme);
        // Web routes pass the target without its query as the url extra; the extras parsed from
        // the query stay on the routed intent.
        if (WEB_SCHEME.equals(scheme)) {
            openWebRoute(context, fragment, targetActivityName);

        } else if (NATIVE_SCHEME.equals(scheme)) {
            openNative(context, fragment, requestCode, intent, key, targetActivityName);
        } else if (BROWSER_SCHEME.equals(scheme)) {
            // Only a Context opens the browser, and the full target, query included, is parsed as
            // the URI.
            if(context!=null) {

                openBrowser(context, target);
            }
        } else if (DL_SCHEME.equals(scheme)) {
            openDownload(context, fragment, intent, targetActivityName, requestCode);
        } else {
            // Unknown schemes start the routed intent with its parsed extras and ignore any
            // request code.
            if(context!=null) {
                context.startActivity(intent);
            }
            else if(fragment!=null) {
                fragment.startActivity(intent);
            }

        }
    }

    private void openDownload(Context context, Fragment fragment, Intent intent,
            String targetActivityName, int requestCode) {
        
    }

    private void openBrowser(Context context, String value) {
        Uri uri = Uri.parse(value);
        BrowserOpener.openWithBrowser(context,uri);
    }

    private void openWebRoute(Context context, Fragment fragment, String targetActivityName) {
        if(context!=null) {

            openWeb(context,targetActivityName);
        }

        else if(fragment!=null) {
            openWebFragment(fragment,targetActivityName);

        }
    }

    private void openNative(Context context, Fragment fragment, int requestCode, Intent intent,
            String key, String targetActivityName) {
        // When the target differs from the key, the intent is pointed at that class, with the
        // package taken from the context or from the fragment's activity.
        if (!key.equals(targetActivityName)) {
            intent.setClassName(context != null ? context : fragment.getActivity(), targetActivityName);
        }
        if(context!=null) {
            startIntent(context,intent,requestCode);
        }

        else if(fragment!=null) {
            startFragmentIntent(fragment,intent, requestCode);
        }
    }

    /**
     * A code of -1 means a plain start, and any other value starts for a result.
     */
    private void startFragmentIntent(Fragment fragment, Intent intent, int code) {
        if (code == -1) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, code);
        }
    }

    private void openWebFragment(Fragment fragment, String targetActivityName) {
        // A fresh intent is built, so extras on the routed intent do not reach the web activity.
        Intent intent = new Intent();
        intent.setClassName(fragment.getActivity(), targetClass);
        intent.putExtra("url", targetActivityName);
        fragment.startActivity(intent);
        
    }

    private void startIntent(Context context, Intent intent, int requestCode) {
        if (requestCode == -1) {
            context.startActivity(intent);
        } else if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
        else {
            Logger.logError(TAG,  "打开activity失败");
        }
    }
    private void openWeb(Context context, String targetActivityName) {

        Intent intent = new Intent();
        intent.setClassName(context, targetClass);
        intent.putExtra("url", targetActivityName);
        context.startActivity(intent);

    }



    /**
     * Registers action/from, if absent, with the intent's EXTRA_KEY_PREFIX extra as its value,
     * then routes. Example: action open and from home give open/home, which equals route's full
     * key when there is no component and no to label.
     */
    public void startRouteWithKey(Context context, RoutedIntent routedIntent) {
        String from = routedIntent.getFrom();
        Intent intent = routedIntent.getIntent();
        String key = null;
        if (!TextUtils.isEmpty(intent.getAction())) {
            key = (intent.getAction() + "/" + from);
        }
        if (!routeMap.containsKey(key)) {
            routeMap.put(key, intent.getStringExtra(EXTRA_KEY_PREFIX));
        }
        route(context, null, routedIntent, -1);
    }

    /**
     * A later put replaces the earlier value for the same key.
     */
    public synchronized void putRoute(String key, String value) {
        if (routeMap == null) {
            routeMap = new HashMap<String, String>();
        }
        routeMap.put(key, value);
    }

    public synchronized void putAllRoutes(HashMap<String, String> map) {
        if (routeMap == null) {
            routeMap = new HashMap<String, String>();
        }
        routeMap.putAll(map);
    }

    public void clearRoutes() {
        if (routeMap != null) {
            routeMap.clear();
        }
    }

    public String getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }
}
