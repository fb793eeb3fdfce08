/*
 * Wraps View calls behind SDK-version checks, routing each to a nested helper class annotated for
 * the API level it targets. postOnAnimation schedules the runnable about 16 ms later, roughly one
 * frame at 60 fps. setLayerTypeCompat does nothing below API 11.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewCompatHelper {

    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            JellyBeanViewCompat.postOnAnimation(view, runnable);
        } else {
            // Else, default to Handlers postDelayed()
            view.postDelayed(runnable, 16);
        }

    }

    /**
     * Both paths end in setBackgroundDrawable with the given drawable.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            JellyBeanViewCompat.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Reached only from behind the SDK 16 checks in the outer methods.
     */
    @TargetApi(16)
    static class JellyBeanViewCompat {

        public static void postOnAnimation(View view, Runnable runnable) {
            view.postDelayed(runnable, 16);
        }

        public static void setBackground(View view, Drawable drawable) {
            view.setBackgroundDrawable(drawable);
        }

    }

    public static void setLayerTypeCompat(View view, int layerType) {
        if (Build.VERSION.SDK_INT >= 11) {
            HoneycombViewCompat.setLayerType(view, layerType);
        }
    }

    /**
     * Reached only from behind the SDK 11 check, since setLayerType is not available on earlier
     * levels.
     */
    @TargetApi(11)
    static class HoneycombViewCompat {
        public static void setLayerType(View view, int layerType) {
            view.setLayerType(layerType, null);
        }
    }

}
