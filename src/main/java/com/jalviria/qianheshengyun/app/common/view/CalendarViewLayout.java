/*
 * A date strip: a RadioGroup of day buttons covering the last N days up to today, plus a month
 * button and a popup holding a CalendarView and three month labels. The constructor inflates both
 * layouts, fills the labels and the date tags, and selects the last day before any listeners are
 * attached. The handler classes all receive this layout and share its fields. today is captured
 * once and never advanced, and the child count of dayGroup sets how many days are selectable.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class CalendarViewLayout extends LinearLayout implements
        PopupWindow.OnDismissListener {

    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }


    private TextView lastMonthLabel;
    private TextView monthBeforeLastLabel;
    private TextView currentMonthLabel;
    private Button monthButton;
    /**
     * Each child is a RadioButton tagged by refreshDays with the DateTime it shows, and the last
     * child is today.
     */
    RadioGroup dayGroup;
    View positionView;
    View spaceView;
    LinearLayout calendarContent;
    CalendarView calendarView;
    private PopupWindow popupWindow;
    public String[] months;
    /**
     * This is set only in initViews, so the range and labels stay fixed until the view is rebuilt.
     */
    DateTime today;
    OnDateSelectListener callback;

    public void setCallbackTimer(OnDateSelectListener callbackTimer) {
        this.callback = callbackTimer;
    }

    public CalendarViewLayout(Context context) {
        this(context, null);
    }

    public CalendarViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initViews must run first because bindListeners attaches to the views it assigns. As a
        // result, the initial performClick in initViews happens before the checked-change listener
        // exists.
        initViews(context);
        bindListeners();
    }


    private void initViews(Context context) {
        months = new String[]{"",
                "", "", "",
                "", "", "",
                "", "", "",
                "",  ""};

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The strip is attached to this layout. calendarContent is inflated with no parent and is
        // kept separately as popup content.
        inflater.inflate(R.layout.calendar_layout, this, true);

        calendarContent = (LinearLayout) inflater.inflate(
                R.layout.tvview_calendarview, null);
        calendarView = (CalendarView) calendarContent
                .findViewById(R.id.mycalendar);
        monthButton = (Button) findViewById(R.id.tv_month);
        dayGroup = (RadioGroup) findViewById(R.id.rg_days);
        positionView = findViewById(R.id.view_position);
        lastMonthLabel = (TextView) calendarContent
                .findViewById(R.id.pre1month);
        monthBeforeLastLabel = (TextView) calendarContent
                .findViewById(R.id.pre2month);
        currentMonthLabel = (TextView) calendarContent
                .findViewById(R.id.thismonth);
        spaceView = calendarContent.findViewById(R.id.view_space);
        today = new DateTime();

        // 初始化时间
        refreshMonth();
        // Months map to a 0-based index. In January, minusMonths(1) gives December, and 12-1 gives
        // index 11.
        setLabelText(
                months[today.minusMonths(1).getMonthOfYear() - 1],
                lastMonthLabel);
        setLabelText(
                months[today.minusMonths(2).getMonthOfYear() - 1],
                monthBeforeLastLabel);
        setLabelText(months[today.getMonthOfYear() - 1],
                currentMonthLabel);
        // This checks the last button, which refreshDays tagged with today.
        dayGroup.getChildAt(dayGroup.getChildCount() - 1)
                .performClick();

        int gray = -7829368;
        // The two earlier-month labels get the same gray, and the current month label gets the
        // scheme color.
        setMonthBackgrounds(gray, gray, getResources().getColor(R.color.color_global_colorscheme));
    }

    private void bindListeners() {
        dayGroup.setOnCheckedChangeListener(new CheckedChangeHandler(
                this));
        monthButton.setOnClickListener(new MonthClickHandler(this));

        calendarView.setOnItemClickListener(new DayItemClickHandler(this));

        // Label indices are 0 for last month, 1 for the month before that, and 2 for the current
        // month.
        bindMonthClick(lastMonthLabel, 0);
        bindMonthClick(monthBeforeLastLabel, 1);
        bindMonthClick(currentMonthLabel, 2);

        spaceView.setOnClickListener(new SpaceClickHandler(this));
    }

    // 选中当天
    final void selectDate(DateTime checkedday) {
        for (int i = 0; i < dayGroup.getChildCount(); i++) {
            Button childAt = (Button) dayGroup.getChildAt(i);
            DateTime tag = (DateTime) childAt.getTag();
            String str1 = formatDate(tag);
            String str2 = formatDate(checkedday);
            // Comparing yyyy-MM-dd strings ignores the time of day. Every button whose date
            // matches is clicked.
            if (str1.equals(str2)) {
                childAt.performClick();
            }
        }
    }

    public String formatDate(DateTime datetime) {
        if (datetime == null) {
            return "";
        }
        return datetime.toString("yyyy-MM-dd");
    }

    /**
     * * 判断时间是否在可选的日期范围内
     */
    private boolean isDateInRange(Date date) {
        // With 7 buttons the range starts 6 days before the construction instant. Joda Interval
        // includes its start and excludes its end, so both bounds carry today's clock time rather
        // than midnight.
        DateTime myStart = today.minusDays(dayGroup.getChildCount() - 1);
        DateTime myEnd = today.minusDays(0);
        Interval myInter = new Interval(myStart, myEnd);
        if (myInter.contains(new DateTime(date)))
            return true;
        else
            return false;
    }

    /**
     * * 关闭Calendar
     */
    final void dismissPopup() {
        // This guard makes calling the method while the popup is hidden or never created a no-op.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void bindMonthClick(View label, int index) {
        label.setOnClickListener(new LabelClickHandler(this, index));
    }

    /**
     * * 更新月份
     */
    final void refreshMonth() {
        monthButton
                .setText(months[today.getMonthOfYear() - 1]);
        refreshDays();
    }

    private void refreshDays() {
        for (int i = 0; i < dayGroup.getChildCount(); i++) {
            // Button i shows the day count-i-1 days back. With 7 buttons, i=0 is 6 days ago and
            // i=6 is today.
            int day = today.minusDays(dayGroup.getChildCount() - i - 1)
                    .getDayOfMonth();
            String showText = "" + day;
            setLabelText(showText, (RadioButton) dayGroup.getChildAt(i));
            ((Button) dayGroup.getChildAt(i))
                    .setTag(today.minusDays(dayGroup.getChildCount() - i - 1));
        }
    }

    final void setMonthBackgrounds(int m1, int m2, int m3) {
        lastMonthLabel.setBackgroundColor(m1);
        monthBeforeLastLabel.setBackgroundColor(m2);
        currentMonthLabel.setBackgroundColor(m3);
    }

    private void setLabelText(String text, View view) {
        if (view != null) {
            if (view instanceof RadioButton) {
                ((RadioButton) view).setText(text + "");
            } else if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }

    protected void showPopup(View anchor, View contentView) {
        // The popup is created once. Later calls reuse it, so a different contentView passed
        // afterwards is ignored.
        if (this.popupWindow == null) {

            // The final true makes the popup focusable so it can take touches and the back key.
            this.popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setOnDismissListener(this);
            // Giving the popup a background drawable lets outside touches dismiss it on platform
            // versions that need one.
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable(
                    getResources(), (Bitmap) null));
            this.popupWindow
                    .setAnimationStyle(R.style.anim_menu_bottombar);
        }

        this.popupWindow.showAsDropDown(anchor);
        this.popupWindow.update();
    }


    final void animateAlpha(View view, float fromAlpha, float toAlpha,
                            int duration, int offset) {
        // clearAnimation cancels a running fade first. setFillAfter keeps the end alpha once the
        // animation finishes.
        view.clearAnimation();
        AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
        anim.setDuration(duration);
        anim.setStartOffset(offset);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    @Override
    public void onDismiss() {
        // On dismissal spaceView fades from fully opaque to transparent over 50 ms.
        animateAlpha(spaceView, 1, 0, 50, 0);
    }

}
