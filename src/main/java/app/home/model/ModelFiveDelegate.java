/*
 * Renders a home-page row with one item: an optional section header above one image with a title
 * and a description, all taken from the first entry of the entity's content list. createViewHolder
 * inflates the layout and caches its views in a SingleItemHolder, and bindViewHolder fills them.
 * bindClickIds registers the touch area with the ClickBinder, and onSectionClick handles that id
 * by opening the first entry and reporting an event. The position stored through setPosition is
 * read when the click is reported.
 */
package app.home.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.SingleItemHolder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

import java.util.List;

public class ModelFiveDelegate extends BaseHomeModelView implements
        ModelDelegate<HomeModelEntity, SingleItemHolder> {
    /**
     * Built once from the constructor's context and reused for every row this delegate inflates.
     */
    private LayoutInflater inflater;

    public ModelFiveDelegate(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        // The enum constant's ordinal is the row type number, so reordering the constants in
        // EmployeeRowTypes changes the value returned here.
        return BaseModelEntity.EmployeeRowTypes.MODEL_FIVE.ordinal();
    }

    @SuppressLint("InflateParams")
    @Override
    public ModelViewHolder<SingleItemHolder> createViewHolder(ViewGroup parent, HomeModelEntity data) {
        // Inflating with a null root leaves the view unattached, so the layout parameters on the
        // layout's root are not applied, as the lint suppression above acknowledges.
        View rowView = inflater.inflate(R.layout.item_model_one, null);
        SingleItemHolder holder = findHolderViews(rowView);
        return new ModelViewHolder<SingleItemHolder>(rowView, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity data, SingleItemHolder holder, int position) {
        bindData(data, holder);
    }

    @Override
    public void bindClickIds(final SingleItemHolder holder, final ClickBinder binder) {
        // This is the same SDK resource id that onSectionClick switches on, so the two must stay
        // in step.
        binder.bind(holder.view, com.dalsaza.sdk.pay.R.id.view_touch);
    }

    @Override
    public void onSectionClick(View v, final HomeModelEntity entity, int id) {
        switch (id) {
            case com.dalsaza.sdk.pay.R.id.view_touch:
                HomeRowContentEntity rowContent = (HomeRowContentEntity) entity.getContentList().get(0);
                if (null != entity && null != entity.getContentList() && entity.getContentList().size() > 0 && null != rowContent) {
                    HomePageSectionView.openContent(rowContent, context, null);
                    reportEvent("1183", getPosition(), rowContent.getShowmoreLinktype(), rowContent.getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;

        }

    }

    private SingleItemHolder findHolderViews(View rowView) {
        SingleItemHolder holder = new SingleItemHolder();
        holder.section = (HomePageSectionView) rowView.findViewById(R.id.view_section);
        holder.view = rowView.findViewById(com.dalsaza.sdk.pay.R.id.view_touch);
        holder.image = (ImageView) rowView.findViewById(R.id.imageview_icon);
        holder.text = (TextView) rowView.findViewById(R.id.textview_label);
        holder.subtext = (TextView) rowView.findViewById(R.id.textview_detail);
        return holder;
    }

    private void bindData(HomeModelEntity entity, SingleItemHolder holder) {
        // The header shows when either the column name or the show-more title is anything but the
        // empty string, and a null value also counts because "".equals(null) is false. For
        // example, name "" with title "" hides it, while name "Deals" shows it.
        if (!"".equals(entity.getColumnName()) || !"".equals(entity.getShowmoreTitle())) {
            holder.section.setSectionData(entity, null);
            holder.section.setVisibility(View.VISIBLE);
        } else {
            holder.section.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind and replaces the one set for a previous
        // entity on a recycled row.
        holder.section.setSectionListener(new ModelFiveSectionListener(this));
        List<HomeRowContentEntity> entityList = entity.getContentList();
        if (null != entityList && entityList.size() > 0) {
            holder.view.setVisibility(View.VISIBLE);
            HomeRowContentEntity bean = entityList.get(0);
            // The image and texts are set only when the first entry carries product info.
            if (null != bean.getProductInfo()) {
                ImageLoader2.displayImage(bean.getPicture(), holder.image, R.drawable.bg_loading_index);
                holder.text.setText(bean.getTitle());
                holder.subtext.setText(bean.getDescription());
                // Color.parseColor needs strings such as "#RRGGBB" or a named color.
                holder.text.setTextColor(Color.parseColor(bean.getTitleColor()));
                holder.subtext.setTextColor(Color.parseColor(bean.getDescriptionColor()));
            }
        } else {
            holder.view.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last value passed to setPosition, which onSectionClick passes to reportEvent.
     */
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
