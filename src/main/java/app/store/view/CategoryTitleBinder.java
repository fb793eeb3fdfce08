/*
 * Renders a store category heading. createItemView inflates the title layout and keeps the context
 * as the callback when it is a StoreMainActivity. bindItemView shows the group name and makes the
 * detail label clickable. A click on that label sends empty message 0 through the callback.
 */
package app.store.view;

import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.StoreGroup;
import com.jalviria.qianheshengyun.app.module.store.activity.StoreMainActivity;
import com.jalviria.qianheshengyun.app.module.store.fragment.StoreMainFragment.StoreMainCallback;

import binding.BaseViewBinder;

public class CategoryTitleBinder extends BaseViewBinder<StoreGroup> implements View.OnClickListener {
    private CategoryTitleHolder holder;
    private StoreMainCallback listener;

    @Override
    public View createItemView(Context context, StoreGroup data, ViewGroup parent) {
        // Only a StoreMainActivity host supplies the callback, and onClick relies on it having
        // been set.
        if (context instanceof StoreMainActivity) {
            listener = (StoreMainCallback) context;
        }
        holder = new CategoryTitleHolder();
        return LayoutInflater.from(context).inflate(R.layout.store_category_title_item, parent, false);
    }

    @Override
    public void bindItemView(View view, Context context, StoreGroup data, int position) {

        holder.nameView = (TextView) ViewFinder.findViewCached(view, R.id.textview_section_name);
        holder.detailView = (TextView) ViewFinder.findViewCached(view, R.id.textview_section_detail);
        holder.nameView.setText(data.groupName);
        // The binder itself is the click listener, so onClick tells views apart by id.
        holder.detailView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_section_detail:
                listener.sendEmptyMessage(0);
                break;
        }
    }
}
