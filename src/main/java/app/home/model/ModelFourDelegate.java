/*
 * Renders a deprecated home-page row made of a single image loaded from the first entry of the
 * entity's content list. createViewHolder inflates the layout and keeps its ImageView in an
 * ImageHolder, and bindViewHolder loads the picture. bindClickIds registers that image under
 * R.id.imageview. When it is tapped, onSectionClick reports event "1213" with the row position and
 * the entity's show-more link.
 */
package app.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.ImageHolder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

import java.util.List;

@Deprecated
public class ModelFourDelegate extends BaseHomeModelView implements ModelDelegate<HomeModelEntity, ImageHolder> {

    private LayoutInflater inflater;

    public ModelFourDelegate(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        // The MODEL_FOUR constant's ordinal identifies this row type, and it changes if the enum
        // constants are reordered.
        return BaseModelEntity.EmployeeRowTypes.MODEL_FOUR.ordinal();
    }

    @Override
    public ModelViewHolder<ImageHolder> createViewHolder(ViewGroup parent, HomeModelEntity data) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View rowView = inflater.inflate(R.layout.item_model_ten, null);

        ImageHolder holder = findHolderViews(rowView);
        return new ModelViewHolder<ImageHolder>(rowView, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity data, ImageHolder holder, int position) {
        bindData(data, holder);
    }

    private ImageHolder findHolderViews(View rowView) {
        ImageHolder holder = new ImageHolder();
        holder.image = (ImageView) rowView.findViewById(R.id.imageview);
        return holder;
    }

    private void bindData(HomeModelEntity entity, ImageHolder holder) {
        List<HomeRowContentEntity> contentList = entity.getContentList();
        if (null != contentList && contentList.size() > 0) {
            HomeRowContentEntity content = contentList.get(0);
            // The picture loads only when the first entry has product info, and an empty or null
            // list leaves the image untouched.
            if (null != content.getProductInfo()) {
                ImageLoader2.displayImage(content.getPicture(), holder.image, R.drawable.bg_loading_index);
            }
        }
    }

    @Override
    public void bindClickIds(ImageHolder holder, ClickBinder binder) {
        binder.bind(holder.image, R.id.imageview);
    }

    @Override
    public void onSectionClick(View v, HomeModelEntity data, int id) {

        switch (id) {

            case R.id.imageview:
                if (null != data) {
                    // Link type and value come from the entity itself, not from a content entry,
                    // and no content is opened here.
                    reportEvent("1213",getPosition(), data.getShowmoreLinktype(), data.getShowmoreLinkvalue(), data.getColumnType());
                }
                break;

        }
    }

    private int position;


    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }
}
