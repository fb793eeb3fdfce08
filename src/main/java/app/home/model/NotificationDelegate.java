/*
 * Builds a home-page row holding an auto-scrolling vertical pager with one page per notification
 * entry. createViewHolder inflates the row, keeps its holder and, when the home fragment is found,
 * registers for page lifecycle callbacks so onPageResume can restart the pager timer.
 * bindViewHolder stores the entity and rebuilds all pages, each with a NotificationClickListener
 * that reads this delegate's activity, fragment, entity and position. Those fields are shared
 * state holding whatever the latest create or bind call set.
 */
package app.home.model;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.VerticalPager;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.BaseHomeFragment;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.VerticalPagerHolder;

import java.util.List;

public class NotificationDelegate extends BaseHomeModelView implements ModelDelegate<HomeModelEntity, VerticalPagerHolder>, BaseHomeFragment.PageLifecycleListener {

    private int position;
    /**
     * Seconds per page; starts at 3 and keeps the last positive interval seen, so a later entity
     * without one reuses the previous value rather than 3.
     */
    private int duration = 3;
    private final String boundUrl = "4497471600020005";
    private View view;
    private LayoutInflater inflater;
    /**
     * Read by the click listeners when opening content and used in createViewHolder to find the
     * home fragment.
     */
    FragmentActivity activity;
    private VerticalPagerHolder holder;
    BaseHomeFragment fragment;
    /**
     * Set on every bind; the click listener takes the column type from it and skips reporting
     * while it is null.
     */
    HomeModelEntity entity;

    public NotificationDelegate(Context context) {
        inflater = LayoutInflater.from(context);
        // The context passed in must be a FragmentActivity, or this cast throws
        // ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_TWELVE.ordinal();
    }

    @Override
    public ModelViewHolder<VerticalPagerHolder> createViewHolder(ViewGroup parent, HomeModelEntity data) {
        view = inflater.inflate(R.layout.item_model_notification, null, false);
        // The field keeps only the most recently created holder, so onPageResume restarts only that
        // pager.
        holder = initViews(view);
        // The delegate is registered for lifecycle callbacks only if a fragment tagged with the
        // HomeFragment class name exists at this moment. Otherwise onPageResume is never called for
        // it.
        fragment = (BaseHomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (fragment != null)
            fragment.addLifecycleListener(this);
        return new ModelViewHolder<>(view, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity data, VerticalPagerHolder holder, int position) {
        // Stored before the pages are built so the listeners created in bindNotifications report
        // against this entity.
        entity = data;
        bindNotifications(data, holder);
    }
    private VerticalPagerHolder initViews(View convertView) {
        VerticalPagerHolder holder = new VerticalPagerHolder();

        holder.pager = (VerticalPager) convertView.findViewById(R.id.notification_fragment_verticalPager);
        return holder;
    }

    private void bindNotifications(HomeModelEntity data, VerticalPagerHolder holder) {
        // Only a positive interval replaces duration; zero or a negative value leaves the current
        // one in place.
        if (!"".equals(data.getIntervalSecond()) && data.getIntervalSecond() > 0) {
            duration = data.getIntervalSecond();
        }
        holder.pager.setDuration(duration);
        // Clearing first makes a rebind replace the pages instead of appending; a null or empty
        // list therefore leaves the pager with no pages.
        holder.pager.removeAllViews();
        List<HomeRowContentEntity> contentList = data.getContentList();
        if (contentList == null || contentList.size() == 0)
            return;
        int size = data.getContentList().size();
        // Three entries A, B, C produce four pages A, B, C, A with indexes 0 to 3; a single entry
        // gets one page and no copy.
        if (size > 1) {
            // The first entry is appended again at the end so the pager can wrap around
            for (int index = 0; index < size + 1; index++) {
                HomeRowContentEntity homeEntity = null;
                if (index == size) {
                    homeEntity = contentList.get(0);
                } else {
                    homeEntity = contentList.get(index);
                }
                addNotificationItem(holder, homeEntity, index);
            }
        } else {
            addNotificationItem(holder, contentList.get(0), 0);
        }
    }

    /**
     * Inflates one notification page, sets its title and picture, and attaches a listener carrying
     * index, which becomes part of the reported event code.
     */
    private void addNotificationItem(VerticalPagerHolder holder, HomeRowContentEntity data, final int index) {
        View viewItem = View.inflate(activity, R.layout.notification_fragment, null);
        TextView text = (TextView) viewItem.findViewById(R.id.notification_fragment_title);
        ImageView image = (ImageView) viewItem.findViewById(R.id.notification_fragment_button);
        text.setText(data.getTitle());
        ImageLoader2.displayImage(data.getPicture(), image,
                R.drawable.notification_bg);
        viewItem.setOnClickListener(new NotificationClickListener(this, data, index));
        holder.pager.addView(viewItem);
    }

    /**
     * Pages attach their own click listeners in addNotificationItem, so no ids are bound here and
     * onSectionClick receives none.
     */
    @Override
    public void bindClickIds(VerticalPagerHolder holder, ClickBinder binder) {

    }

    @Override
    public void onSectionClick(View view, HomeModelEntity data, int clickId) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onPagePause() {

    }

    @Override
    public void onStop() {

    }
    /**
     * Reached through the listener registered in createViewHolder; holder stays null until a view
     * holder has been created.
     */
    @Override
    public void onPageResume() {
        if (holder != null && holder.pager != null) {
            holder.pager.restartTimer();// 如果已经停止了，再进来开始计时
        }
    }

}
