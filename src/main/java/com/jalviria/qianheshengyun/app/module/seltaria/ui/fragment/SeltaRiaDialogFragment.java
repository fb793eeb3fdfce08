/*
 * List page for one flash sale time slot. onCreate builds the whole view, with its header, adapter
 * and 22 goods rows, and keeps it in rootView; onCreateView hands that view back after detaching
 * it from any old parent. With the time argument "0", rows get no alarm clock and status 0; any
 * other value gives alarm-ready rows with status -1 and a countdown note. Pull refresh and load
 * more only end the loading state. sendAlarmClockBroadcast sends an alarm switch broadcast through
 * the hosting activity.
 */
package com.jalviria.qianheshengyun.app.module.seltaria.ui.fragment;

import app.utils.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.common.view.RushBuyCountDownTimerView;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.SeltaRiaGoodsEntity;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseDialogFragment;
import com.jalviria.qianheshengyun.app.module.seltaria.ui.activity.SeltaRiaActivity;

import app.seltaria.SeltaRiaAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * 闪购列表的fragment
 *
 */
public class SeltaRiaDialogFragment extends BaseDialogFragment
        implements PullDownView.OnPullDownListener {
    private static final String TAG = SeltaRiaDialogFragment.class.getSimpleName();

    private String time;

    private Context context;

    private View rootView;

    /**
     * 对外提供的Fragment的构造方法
     */
    public static SeltaRiaDialogFragment newInstance(String time) {
        SeltaRiaDialogFragment f = new SeltaRiaDialogFragment();
        Bundle bundle = new Bundle();
        // The slot is passed in the argument bundle, so the system can recreate the fragment with
        // the same time.
        bundle.putString("time", time);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        time = bundle.getString("time");
        context = getActivity();
        // Inflated with no parent, so the view can be kept and handed out by onCreateView later.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_seltaria, null);
        rootView.setBackgroundColor(0xFFFF0000);
        // Order matters: initListView needs rootView, and the time value for the header; loadGoods
        // needs the list and adapter made by initAdapter.
        initListView();
        initAdapter();

        loadGoods();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent. When the pager rebuilds this page, the kept view is
            // detached from its old container first; adding it again while attached throws an
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private ListView listView;
    private SeltaRiaAdapter adapter;
    private PullDownView pullDownView;
    private ArrayList<SeltaRiaGoodsEntity> goodsList;

    private long lastRefreshTime = 0;

    private void loadGoods() {
        lastRefreshTime = System.currentTimeMillis();
        // Example row for i = 3: discount "3", rate "6", 15 sold, price 60, vip price 45, name
        // 商品3.
        for (int i = 0; i < 22; i++) {
            SeltaRiaGoodsEntity entity = new SeltaRiaGoodsEntity();
            entity.setId(i + "");
            entity.setDiscount(i + "");
            entity.setDiscountRate(i * 2 + "");
            entity.setEnd_time("结束：" + time);
            entity.setStart_time(time);
            if ("0".equals(time)) {
                entity.setNeedAlarmClock(false);
                entity.setOn_status(0);
            } else {
                entity.setNeedAlarmClock(true);
                entity.setOn_status(-1);
            }
            entity.setActivity_url("xxx");
            entity.setFile_url("xxx");
            entity.setGoods_link("xxx");

            if (i % 2 == 0) {
                entity.setOpenAlarmClock(false);
            } else {
                entity.setOpenAlarmClock(false);
            }
            entity.setSell_count(i * 5);
            entity.setSell_price(BigDecimal.valueOf(i * 20));
            // i * 3 + 1 is computed as an int before the string join, so i = 3 gives "10", not
            // "31".
            entity.setSku_code(i * 3 + 1 + "");
            entity.setSku_name("商品" + i);
            entity.setVip_price(BigDecimal.valueOf(i * 15));
            goodsList.add(entity);
        }

        adapter.setGoods(goodsList);
        adapter.notifyDataSetChanged();

        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    private void initAdapter() {
        goodsList = new ArrayList<SeltaRiaGoodsEntity>();
        adapter = new SeltaRiaAdapter(context, this, goodsList);
    }

    /**
     * 找到ListView，并设置刷新和加载更多
     */
    private void initListView() {
        /**开启硬件加速*/
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        pullDownView = (PullDownView) rootView.findViewById(R.id.ddlv_flash_flashlist);
        listView = pullDownView.getListView();
        listView.setDividerHeight(DensityUtils.dip2px(context, 10.0F));
        pullDownView.setOnPullDownListener(this);
        pullDownView.setHasMore(true, 1);

        initHeader();
    }

    private void initHeader() {
        View countDownLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_flash_sales_head_time, null);
        countDownView = (RushBuyCountDownTimerView) countDownLayout.findViewById(R.id.rushBuyCountDownTimerView1);
        // The header goes in before loadGoods sets the adapter; ListView before Android 4.4
        // rejects addHeaderView after setAdapter.
        listView.addHeaderView(countDownLayout);

        countDownView.setTime(24, 0, 0);
        // Slot "0" leaves the note text unchanged; every other slot shows the counting-to-start
        // note.
        if (!time.equals("0")) {
            countDownView.setNoteText("距离开始");
        }

        countDownView.startTimer();
    }

    private RushBuyCountDownTimerView countDownView;

    @Override
    public void onRefresh() {
        // No data is fetched here; the call only ends the pull-down loading state, and the rows
        // stay as loadGoods built them.
        pullDownView.finishLoading();
    }

    @Override
    public void onLoadMoreRequest() {
        pullDownView.finishLoading();
    }

    /**
     * times becomes the product code. The long time, in epoch milliseconds, is formatted twice:
     * once in the year-to-seconds style and once in the local date-time form. isOpen true gives
     * switch status "1", false gives "0". Inside this method the long parameter hides the String
     * field of the same name.
     */
    public void sendAlarmClockBroadcast(String times, long time, boolean isOpen) {
        // Only valid while the fragment is hosted by SeltaRiaActivity; any other host throws a
        // ClassCastException.
        SeltaRiaActivity seltaRiaActivity = (SeltaRiaActivity) context;
        Logger.logInfo(TAG, "操作闹钟");
        Intent intent = new Intent();
        intent.setAction("alarm_clock_broadcast_action");
        // The alarm service reads the goods, its start time and the switch from alarmSaveParams.
        AlarmClockEntity entity = new AlarmClockEntity();
        entity.setProductCode(times);
        entity.setStartTime(DateUtils.formatDate(new Date(time), DateStyle.YYYY_MM_DD_HH_MM_SS));
        entity.setStartTimeLocal(DateUtils.formatDateTime(new Date(time)));
        entity.setSwitchStatus(isOpen ? "1" : "0");
        intent.putExtra("alarmSaveParams", entity);
        seltaRiaActivity.sendBroadcast(intent);
    }
}
