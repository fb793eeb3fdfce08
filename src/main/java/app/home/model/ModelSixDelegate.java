/*
 * Renders a home-page row with an optional section header and up to three items, one on the left
 * and two stacked on the right, filled from the first three entries of the entity's content list.
 * findHolderViews caches the views into parallel arrays ordered left, right-top, right-bottom, and
 * bindData, bindClickIds and onSectionClick all use that same index order. Tapping a container
 * opens the matching entry and reports event "1189", "1190" or "1191" with the stored position.
 * Header taps are counted by ModelSixSectionListener.
 */
package app.home.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.TripleColumnListHolder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

public class ModelSixDelegate extends BaseHomeModelView implements
        ModelDelegate<HomeModelEntity, TripleColumnListHolder> {

    private LayoutInflater inflater;

    public ModelSixDelegate(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        // MODEL_SIX's ordinal serves as the row type, so the value is tied to the enum's
        // declaration order.
        return BaseModelEntity.EmployeeRowTypes.MODEL_SIX.ordinal();
    }

    @Override
    public ModelViewHolder<TripleColumnListHolder> createViewHolder(ViewGroup parent, HomeModelEntity data) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        View rowView =  inflater.inflate(R.layout.item_model_four, null);

        TripleColumnListHolder holder = findHolderViews(rowView);
        return new ModelViewHolder<TripleColumnListHolder>(rowView, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity data, TripleColumnListHolder holder, int position) {
        bindData(data, holder);
    }

    private TripleColumnListHolder findHolderViews(View rowView) {
        TripleColumnListHolder holder = new TripleColumnListHolder();
        holder.layout = (LinearLayout) rowView.findViewById(R.id.ll_right_twoitems_recommend);
        holder.section = (HomePageSectionView) rowView.findViewById(R.id.view_section);
        // Index 0 is the left item, 1 the top-right and 2 the bottom-right. The loop stores three
        // slots in each holder array in that order, so a change to one of these arrays must keep
        // all four aligned.
        int[] ids = {R.id.imageview_left, R.id.imageview_right_top, R.id.imageview_right_bottom};
        int[] titleIds = {R.id.tv_title_left, R.id.tv_title_right_top, R.id.tv_title_right_bottom};
        int[] subTitleIds = {R.id.tv_desc_left, R.id.tv_desc_right_top, R.id.tv_desc_right_bottom};
        int[] containersRes = {R.id.rl_left, R.id.rl_right_top, R.id.rl_right_bottom};

        for (int i = 0; i < ids.length; i++) {
            holder.images[i] = (ImageView) rowView.findViewById(ids[i]);
            holder.titles[i] = (TextView) rowView.findViewById(titleIds[i]);
            holder.subtitles[i] = (TextView) rowView.findViewById(subTitleIds[i]);
            holder.containers[i] = (RelativeLayout) rowView.findViewById(containersRes[i]);
        }
        return holder;
    }

    private void bindData(HomeModelEntity entity, TripleColumnListHolder holder) {
        // A null entity or null list hides the item layout, while an empty list keeps it shown but
        // hides every slot below.
        if(null != entity && null != entity.getContentList()) {
            // A recycled row may come from an entity without content, which hid the layout.
            holder.layout.setVisibility(View.VISIBLE);
            // The header is shown unless the column name and the show-more title both equal "",
            // and a null value keeps it visible.
            if (!"".equals(entity.getColumnName()) || !"".equals(entity.getShowmoreTitle())) {
                holder.section.setVisibility(View.VISIBLE);
                holder.section.setSectionData(entity, null);
            } else {
                holder.section.setVisibility(View.GONE);
            }
            // Replaces whatever listener a previous bind attached to this header.
            holder.section.setSectionListener(new ModelSixSectionListener(this));
            for (int i = 0; i < holder.images.length; i++) {
                // With one entry, only the left slot shows, and the right-top and right-bottom
                // slots hide their image and texts while their containers stay in place. A null
                // entry inside the list also hides its slot.
                if (i < entity.getContentList().size() && null != entity.getContentList().get(i)) {
                    holder.images[i].setVisibility(View.VISIBLE);
                    holder.titles[i].setVisibility(View.VISIBLE);
                    holder.subtitles[i].setVisibility(View.VISIBLE);
                    ImageLoader2.displayImage(((HomeRowContentEntity) entity.getContentList().get(i)).getPicture(), holder.images[i],
                            R.drawable.bg_loading_index);
                    holder.titles[i].setText(((HomeRowContentEntity) entity.getContentList().get(i)).getTitle());
                    // The color strings must be in a form Color.parseColor accepts, such as
                    // "#RRGGBB".
                    holder.titles[i].setTextColor(Color.parseColor(((HomeRowContentEntity) entity.getContentList().get(i)).getTitleColor()));
                    holder.subtitles[i].setText(((HomeRowContentEntity) entity.getContentList().get(i)).getDescription());
                    holder.subtitles[i].setTextColor(Color.parseColor(((HomeRowContentEntity) entity.getContentList().get(i)).getDescriptionColor()));
                } else {
                    holder.images[i].setVisibility(View.GONE);
                    holder.titles[i].setVisibility(View.GONE);
                    holder.subtitles[i].setVisibility(View.GONE);
                }
            }
        } else {
            holder.layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindClickIds(final TripleColumnListHolder holder, final ClickBinder binder) {
        // The ids registered here are exactly the case labels in onSectionClick, so index and id
        // must match.
        binder.bind(holder.containers[0], R.id.rl_left);
        binder.bind(holder.containers[1], R.id.rl_right_top);
        binder.bind(holder.containers[2], R.id.rl_right_bottom);

    }

    @Override
    public void onSectionClick(View v, final HomeModelEntity entity, int id) {
        // There is nothing to open without content, so the tap is dropped.
        if (null == entity || null == entity.getContentList()) {
            return;
        }
        int position = getPosition();
        switch (id) {
            case R.id.rl_left:
                // Each case checks that the list is long enough for its slot: with two entries, a
                // tap on the right-bottom slot opens and reports nothing.
                if(entity.getContentList().size() > 0) {
                    HomePageSectionView.openContent((HomeRowContentEntity) entity.getContentList().get(0), context, null);
                    // Each slot has its own event id, and the left one is "1189". The link type
                    // and value come from the tapped entry, and the column type comes from the row
                    // entity.
                    reportEvent("1189", position, ((HomeRowContentEntity) entity.getContentList().get(0)).getShowmoreLinktype(), ((HomeRowContentEntity) entity.getContentList().get(0)).getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;
            case R.id.rl_right_top:
                if(entity.getContentList().size() > 1) {
                    HomePageSectionView.openContent((HomeRowContentEntity) entity.getContentList().get(1), context, null);
                    reportEvent("1190", position, ((HomeRowContentEntity) entity.getContentList().get(1)).getShowmoreLinktype(), ((HomeRowContentEntity) entity.getContentList().get(1)).getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;

            case R.id.rl_right_bottom:
                if(entity.getContentList().size() > 2) {
                    HomePageSectionView.openContent((HomeRowContentEntity) entity.getContentList().get(2), context, null);
                    reportEvent("1191", position, ((HomeRowContentEntity) entity.getContentList().get(2)).getShowmoreLinktype(), ((HomeRowContentEntity) entity.getContentList().get(2)).getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;
        }
    }

    /**
     * Set through setPosition and reported by onSectionClick with each tap.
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
