/*
 * Plain holder for the four state containers that ExpandBasicView fills in bindViews and switches
 * between.
 */
package com.dalsaza.libs.core.view.basicview;

import android.widget.LinearLayout;

/**
 * Expand layout view
 */
public class ExpandViewModel {
    public LinearLayout loadingLayout;
    public LinearLayout contentLayout;
    public LinearLayout errorLayout;
    public LinearLayout emptyLayout;
}
