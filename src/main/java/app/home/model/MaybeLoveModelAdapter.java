/*
 * Defines the home-page row of type MODEL_FIFTEEN. It inflates item_home_maybelove and pairs it
 * with an empty ImageHolder. Binding, click registration and section clicks do nothing, so the row
 * shows only what the layout itself contains. setPosition stores the row position, and getPosition
 * returns it unchanged.
 */
package app.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import app.home.binding.ClickBinder;
import app.home.ImageHolder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;

public class MaybeLoveModelAdapter implements ModelDelegate<HomeModelEntity, ImageHolder> {


    private LayoutInflater inflater;
    private int position;

    public MaybeLoveModelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRowType() {
        // The enum ordinal is the row type, so reordering EmployeeRowTypes changes the value this
        // delegate answers to.
        return BaseModelEntity.EmployeeRowTypes.MODEL_FIFTEEN.ordinal();
    }

    @Override
    public ModelViewHolder<ImageHolder> createViewHolder(ViewGroup parent, HomeModelEntity item) {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // until the view is added to a parent.
        View convertView = inflater.inflate(R.layout.item_home_maybelove, null);
        // set view holder
        ImageHolder holder = createHolder(convertView);
        return new ModelViewHolder<>(convertView, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity item, ImageHolder holder, int position) {
        bindData(item, holder);
    }

    /**
     * No views are looked up, so the holder carries no references into convertView.
     */
    private ImageHolder createHolder(View convertView) {
        ImageHolder holder = new ImageHolder();
        return holder;
    }

    private void bindData(HomeModelEntity data, ImageHolder holder) {
    }


    @Override
    public void bindClickIds(ImageHolder holder, ClickBinder clickBinder) {

    }

    @Override
    public void onSectionClick(View v, HomeModelEntity entity, int id) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }
}
