/*
 * Base for home-page row adapters over HomeModelEntity items, taking each row's view type straight
 * from the entity's own row type value.
 */
package app.home;

import android.content.Context;

import adapter.BaseModelAdapter;

import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;

public abstract class BaseHomeRowAdapter extends BaseModelAdapter<HomeModelEntity> {
    public BaseHomeRowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(HomeModelEntity entity) {
        return entity.getRowType();
    }
}
