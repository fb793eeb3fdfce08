/*
 * Holds the name and detail labels of a category heading for CategoryTitleBinder.
 */
package app.store.view;

import android.widget.TextView;

public class CategoryTitleHolder {
    public TextView nameView;
    public TextView detailView;
}
