/*
 * Shows store category groups as a menu list, one text row per StoreGroup name. The adapter keeps
 * its own reference to the list it passes to the base adapter, reads rows from it by position and
 * can empty it through clearGroups.
 */
package app.store.adapter;

import ui.adapter.BaseListAdapter;
import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.StoreGroup;

import java.util.List;

public class StoreMenuAdapter extends BaseListAdapter<StoreGroup> {
    private List<StoreGroup> groups;

    public StoreMenuAdapter(Context context, List<StoreGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.store_menu_item, container, false);
    }

    @Override
    protected void bindView(int position, StoreGroup item, View view) {
        TextView textView = (TextView) ViewFinder.findViewCached(view, R.id.menu_name);
        // The group comes from the held list by position rather than from the item argument the
        // base adapter supplies.
        StoreGroup group = groups.get(position);
        textView.setText(group.groupName);
    }

    /**
     * Empties the held list in place; nothing here notifies the adapter of the change.
     */
    public void clearGroups() {
        if (groups != null) {
            groups.clear();
        }
    }
}
