/*
 * Activity that lists provinces, then the cities of a chosen province, then the districts of a
 * chosen city, reusing one ListView and one string list for every level. init creates the progress
 * dialog and, when the network is available, starts the district request on a
 * DistrictRequestThread; otherwise it shows the no-network layout, which retries on click. The
 * handler and the retry, back and item listeners are separate classes that are given this
 * activity. fillData redraws the list from selectedCity, selectedProvince and provinces.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import address.adapter.LocationAdapter;
import app.constants.ApiEndpoints;
import http.ApiClient;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.District;
import com.jalviria.qianheshengyun.app.entity.Province;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Desc 地址选择 区，省/市,地级市
 */
public class SelectAddress extends SwipeBackActivity {

    static String TAG = SelectAddress.class.getSimpleName();

    private ImageView back;
    RelativeLayout noNetLayout;
    private TextView noNetText;
    private ImageView noNetIcon;
    ListView cityView;
    private LocationAdapter adapter;
    /**
     * Names shown by the adapter; fillData clears and refills this same list rather than replacing
     * it.
     */
    private List<String> cityList;
    /**
     * Together with selectedCity, this picks the level fillData shows: a city wins over a
     * province, and neither means the province list.
     */
    Province selectedProvince;
    City selectedCity;
    ProgressDialog dialog;
    List<Province> provinces;
    StoreSite storeSite;

    TextView pro, city;

    @SuppressLint("HandlerLeak")
    Handler handler = new SelectAddressHandler(this);

    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectaddress);
        init();
    }

    private void init() {
        noNetLayout = (RelativeLayout) findViewById(R.id.in_gaddress_nonte);
        noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
        noNetText.setText("获取收货地址失败，点击重新加载");
        noNetIcon = (ImageView) noNetLayout.findViewById(R.id.tv_account_icon);
        if (dialog == null) {
            dialog = DialogUtils.createProgressDialog("加载中...", this, false);
        }
        back = (ImageView) this.findViewById(R.id.tittle_select_back);
        cityView = (ListView) this.findViewById(R.id.lv_selectaddress_item);
        pro = (TextView) this.findViewById(R.id.tv_selectaddress_pro);
        city = (TextView) this.findViewById(R.id.tv_selectaddress_city);
        // 设置列表
        cityList = new ArrayList<String>();
        adapter = new LocationAdapter(this, cityList);
        cityView.setAdapter(adapter);

        // Offline, the list is hidden and the no-network layout is shown; no request starts until
        // the user retries.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            dialog.show();
            sendRequest();
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            cityView.setVisibility(View.GONE);
        }
        // Listeners are attached in both branches, so the no-network layout can be clicked to
        // retry even when no request was started.
        setListener();

    }

    private void setListener() {
        noNetLayout.setOnClickListener(new NoNetRetryListener(this));
        back.setOnClickListener(new BackClickListener2(this));
        cityView.setOnItemClickListener(new CityItemClickListener(this));
    }


    /**
     * Static and independent of this screen: it posts the store-district API name to BASE_URL plus
     * that name, with parameters from ApiClient.buildParams and the response handled by
     * StoreDistrictCallback. When offline, it only toasts the network-exception string.
     */
    public static void sendAdressRequest(Context mContext) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext.getApplicationContext(),
                    mContext.getResources().getString(R.string.net_exception));
        } else {
            StoreDistrictCallback handler = new StoreDistrictCallback(mContext);
            RequestParams params =
                    ApiClient.buildParams("com_cmall_familyhas_api_ApiForGetStoreDistrict",
                            "", mContext);
            ApiClient.post(ApiEndpoints.BASE_URL
                    + "com_cmall_familyhas_api_ApiForGetStoreDistrict", params, handler);
        }
    }

    final void sendRequest() {
        // Starts a new thread on every call, so the request runs off the UI thread.
        new DistrictRequestThread(this).start();
    }

    /**
     * 更新列表
     */
    final void fillData() {
        if (cityList != null) {
            cityList.clear();
        }
        // Example: with a province chosen and selectedCity null, the city names of that province
        // are listed. provinces must already be loaded when neither selection is set.
        if (selectedCity != null) {
            List<District> districts = selectedCity.getDistrictList();
            for (int i = 0; i < districts.size(); i++) {
                District district = districts.get(i);
                cityList.add(district.getDistrict());
            }
        } else if (selectedProvince != null) {
            List<City> cities = selectedProvince.getCityList();
            for (int i = 0; i < cities.size(); i++) {
                City city = cities.get(i);
                cityList.add(city.getCityName());
            }
        } else {
            for (int i = 0; i < provinces.size(); i++) {
                Province province = provinces.get(i);
                cityList.add(province.getProvinceName());
            }
        }

        adapter.notifyDataSetChanged();
        // Scrolls back to the top because the same ListView now shows a different level.
        cityView.smoothScrollToPosition(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog so it is not left showing once the activity is destroyed.
        DialogUtils.dismissDialog(dialog);
        super.onDestroy();
    }

}
