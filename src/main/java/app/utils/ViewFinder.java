/*
 * Caches child-view lookups per parent view in a SparseArray stored as the parent's tag, so
 * repeated lookups by id skip findViewById. find, findView and get simply delegate to
 * findViewCached.
 */
package app.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findViewCached(View parentView, int resId) {
        // This method takes over the parent's tag: if the tag already holds something other than a
        // SparseArray, this cast throws.
        SparseArray<View> mViews = (SparseArray<View>) parentView.getTag();
        if (mViews == null) {
            mViews = new SparseArray<View>();
            parentView.setTag(mViews);
        }
        View childView = mViews.get(resId);
        // A missing id stores null, so that id is looked up again on every call.
        if (childView == null) {
            childView = parentView.findViewById(resId);
            mViews.put(resId, childView);
        }
        // Unchecked cast to the caller's type; a wrong type fails with ClassCastException where
        // the result is used.
        return (T) childView;
    }

    /**
     * Same as findViewCached.
     */
    public static <T extends View> T find(View parentView, int resId) {
        return findViewCached(parentView, resId);
    }

    /**
     * Same as findViewCached.
     */
    public static <T extends View> T findView(View parentView, int resId) {
        return findViewCached(parentView, resId);
    }

    /**
     * Same as findViewCached.
     */
    public static <T extends View> T get(View parentView, int resId) {
        return findViewCached(parentView, resId);
    }
}
