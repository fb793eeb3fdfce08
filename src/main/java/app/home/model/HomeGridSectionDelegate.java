/*
 * Builds and fills a home-page row with a section header, two large top items and up to ten
 * pre-inflated two-column rows for the remaining content entries. createViewHolder inflates the
 * layout once and caches its views in a DoubleRowHolder; bindViewHolder refills those views from a
 * HomeModelEntity on every bind. Clicks on the two top images come in through bindClickIds and
 * onSectionClick, while each lower cell gets its own Left or Right listener that reads this
 * delegate's context, position and currentIndex. currentIndex is overwritten on every bind and is
 * shared by all listeners this delegate has created.
 */
package app.home.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import app.home.DoubleRowHolder;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;

import java.util.List;

public class HomeGridSectionDelegate extends BaseHomeModelView implements ModelDelegate<HomeModelEntity, DoubleRowHolder> {
    /**
     * Stored by setPosition and used as the row position in every reported event.
     */
    private int position;

    private LayoutInflater inflater;
    /**
     * Row k of the list gets the id ITEM_ID_BASE + k, so rows 0 to 9 use ITEM_ID_BASE to
     * ITEM_ID_BASE + 9.
     */
    private final static int ITEM_ID_BASE = 56645456;
    /**
     * Each row holds two entries, so with ten rows only entries with index 2 to 21 can be shown.
     */
    private final static int ITEM_COUNT = 10;
    /**
     * Ends each bind as the index of the last content entry handled, e.g. 5 for six entries; the
     * cell listeners add it to 1214 to form their event code.
     */
    int currentIndex;

    /**
     * The context field is read later by row inflation and by the click listeners, so it must be
     * set before any view is created.
     */
    public HomeGridSectionDelegate(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_NINE.ordinal();
    }

    @Override
    public ModelViewHolder<DoubleRowHolder> createViewHolder(ViewGroup parent, HomeModelEntity data) {
        View view = inflater.inflate(R.layout.item_model_seven, null);
        DoubleRowHolder doubleRowHolder = initViews(view, data);
        return new ModelViewHolder<>(view, doubleRowHolder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity data, DoubleRowHolder holder, int position) {
        bindSection(data, holder);
    }

    /**
     * Looks up the fixed views of one inflated layout and adds ITEM_COUNT list rows to its content
     * layout; data is not read, so the holder does not depend on the first entity.
     */
    private DoubleRowHolder initViews(View convertView, HomeModelEntity data) {
        DoubleRowHolder doubleRowHolder = new DoubleRowHolder();

        doubleRowHolder.section = (HomePageSectionView) convertView.findViewById(R.id.view_section);
        // Attached once per holder rather than per bind; the header click only sends an analytics
        // event.
        doubleRowHolder.section.setSectionListener(new SectionMoreClickListener(this));

        doubleRowHolder.imageOne = (ImageView) convertView.findViewById(R.id.imageview_left_botom);
        doubleRowHolder.imageTwo = (ImageView) convertView.findViewById(R.id.iv_overseas_purchase_left);
        doubleRowHolder.imageThree = (ImageView) convertView.findViewById(R.id.imageview_right);
        doubleRowHolder.imageFour = (ImageView) convertView.findViewById(R.id.iv_overseas_purchase_right);

        // Index 0 of both arrays is the left top item and index 1 the right one, matching entries
        // 0 and 1 in bindSection.
        int[] nameIds = {R.id.textview_top_left_name, R.id.textview_top_right_name};
        int[] detailIds = {R.id.textview_top_left_detail, R.id.textview_top_right_detail};

        for (int i = 0; i < nameIds.length; i++) {
            doubleRowHolder.titles[i] = (TextView) convertView.findViewById(nameIds[i]);
        }

        // The bound is nameIds.length, so detailIds must stay the same length as nameIds.
        for (int i = 0; i < nameIds.length; i++) {
            doubleRowHolder.subtitles[i] = (TextView) convertView.findViewById(detailIds[i]);
        }

        doubleRowHolder.layout = (LinearLayout) convertView.findViewById(R.id.view_list_content);
        // Pre-create the row views; each row gets a fixed id so it can be found again when binding
        for (int i = 0; i < ITEM_COUNT; i++) {
            // convertView is reused as the loop variable; the outer layout is already held through
            // doubleRowHolder, so nothing is lost by overwriting it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homepage_model_item, null);
            convertView.setId(ITEM_ID_BASE + i);
            doubleRowHolder.layout.addView(convertView);
        }
        return doubleRowHolder;
    }

    /**
     * Refills a holder from scratch: header, then every list row hidden, then one pass over the
     * content list that fills the top pair from entries 0 and 1 and half a list row for each later
     * entry. A row becomes visible only when an entry is written into it.
     */
    private void bindSection(HomeModelEntity entity, DoubleRowHolder holder) {
        // Only two empty strings hide the header; a null column name or title is not equal to ""
        // and leaves the header shown.
        if ("".equals(entity.getColumnName()) && "".equals(entity.getShowmoreTitle())) {
            holder.section.setVisibility(View.GONE);
        } else {
            holder.section.setVisibility(View.VISIBLE);
            holder.section.setSectionData(entity, null);
        }
        // Hiding every row first clears rows left over from an earlier, longer content list; the
        // visibility check skips redundant setVisibility calls.
        for (int i = 0; i < ITEM_COUNT; i++) {
            View view = holder.layout.findViewById(ITEM_ID_BASE + i);
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
        // On a null or empty list only the list rows are reset, so the two top items keep whatever
        // an earlier bind put there.
        List<HomeRowContentEntity> mContentList = entity.getContentList();

        if (mContentList != null && mContentList.size() > 0) {
            for (int i = 0; i < mContentList.size(); i++) {
                HomeRowContentEntity hre = mContentList.get(i);

                currentIndex = i;
                if (i == 0) {
                    ImageLoader2.displayImage(hre.getPicture(),
                            holder.imageOne,
                            R.drawable.bg_loading_index);
                    // Entries 0 and 1 need a non-null product info, since getFlagTheSea is called
                    // on it directly.
                    FlagSeaHelper.showFlag(holder.imageTwo, hre.getProductInfo().getFlagTheSea(), "1");
                    holder.titles[i].setText(hre.getTitle());
                    holder.subtitles[i].setText(hre.getDescription());

                    // Color.parseColor throws on a string it cannot parse, so every entry needs
                    // valid title and description colors such as #333333.
                    holder.titles[i].setTextColor(Color.parseColor(hre.getTitleColor()));
                    holder.subtitles[i].setTextColor(Color.parseColor(hre.getDescriptionColor()));

                } else if (i == 1) {
                    ImageLoader2.displayImage(hre.getPicture(),
                            holder.imageThree,
                            R.drawable.bg_loading_index);
                    FlagSeaHelper.showFlag(holder.imageFour, hre.getProductInfo().getFlagTheSea(), "1");
                    holder.titles[i].setText(hre.getTitle());
                    holder.subtitles[i].setText(hre.getDescription());

                    holder.titles[i].setTextColor(Color.parseColor(hre.getTitleColor()));
                    holder.subtitles[i].setTextColor(Color.parseColor(hre.getDescriptionColor()));
                } else {
                    // Two entries share one row: even index on the left, odd on the right
                    View view = holder.layout.findViewById(ITEM_ID_BASE + (i - 2) / 2);
                    // An entry past the last row, such as index 22, asks for ITEM_ID_BASE + 10,
                    // which no row carries, and the null result ends the loop so later entries are
                    // skipped.
                    if (view == null) {
                        break;
                    }
                    // Row lookup uses (i - 2) / 2: entry 2 goes to row 0 left, 3 to row 0 right, 4
                    // to row 1 left and 21 to row 9 right.
                    if (i % 2 == 0) {
                        View parent = view.findViewById(R.id.view_left_touch);
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_left);
                        TextView name = (TextView) view.findViewById(R.id.textview_left_name);
                        TextView detail = (TextView) view.findViewById(R.id.textview_left_detail);
                        name.setText(hre.getTitle());
                        detail.setText(hre.getDescription());

                        name.setTextColor(Color.parseColor(hre.getTitleColor()));
                        detail.setTextColor(Color.parseColor(hre.getDescriptionColor()));

                        ImageLoader2.displayImage(hre.getPicture(), imageView, R.drawable.bg_loading_index);
                        // A new listener replaces the previous bind's one, so a click always acts
                        // on the entry currently shown in this cell.
                        parent.setOnClickListener(new LeftItemClickListener(this, hre, entity));
                    } else {
                        View right = view.findViewById(R.id.view_right_touch);
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_right);
                        TextView name = (TextView) view.findViewById(R.id.textview_right_name);
                        TextView detail = (TextView) view.findViewById(R.id.textview_right_detail);
                        name.setText(hre.getTitle());
                        detail.setText(hre.getDescription());
                        name.setTextColor(Color.parseColor(hre.getTitleColor()));
                        detail.setTextColor(Color.parseColor(hre.getDescriptionColor()));
                        ImageLoader2.displayImage(hre.getPicture(), imageView, R.drawable.bg_loading_index);
                        right.setOnClickListener(new RightItemClickListener(this, hre, entity));

                    }

                    // A row turns visible as soon as either half has been filled, e.g. the last
                    // row holding only a left entry when the list length is odd.
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void bindClickIds(DoubleRowHolder holder, ClickBinder binder) {
        // Only the two top images register click targets. The ids passed here come back as clickId
        // in onSectionClick.
        binder.bind(holder.imageOne, R.id.imageview_left_botom);
        binder.bind(holder.imageThree, R.id.imageview_right);
    }

    @Override
    public void onSectionClick(View view, HomeModelEntity entity, int clickId) {
        // Without a content list there is nothing to open, so the click is ignored.
        if (entity == null || entity.getContentList() == null) {
            return;
        }

        int position = getPosition();

        // clickId is one of the two ids registered in bindClickIds; any other id falls through
        // with no action.
        switch (clickId) {
            case R.id.imageview_left_botom:
                // The size checks skip the click when the list is too short to hold the entry the
                // image stands for.
                if (entity.getContentList().size() > 0) {
                    HomePageSectionView.openContent(entity.getContentList().get(0), context, null);
                    // The event code is fixed per image, 1214 here and 1215 for the right one,
                    // unlike the lower cells whose code depends on currentIndex.
                    reportEvent(String.valueOf(1214), position, entity.getContentList().get(0).getShowmoreLinktype(), entity.getContentList().get(0).getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;

            case R.id.imageview_right:
                if (entity.getContentList().size() > 1) {
                    HomePageSectionView.openContent(entity.getContentList().get(1), context, null);
                    reportEvent(String.valueOf(1215), position, entity.getContentList().get(1).getShowmoreLinktype(), entity.getContentList().get(1).getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;
        }

    }

    /**
     * Stores the row position read by onSectionClick and by the cell listeners when they report
     * events.
     */
    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

}
