/*
 * Handles a city chosen in the seckill pop view's area selector.
 */
package com.jalviria.qianheshengyun.app.common.view;

import com.jalviria.qianheshengyun.app.common.view.selectarea.SelectAreaView;
import com.jalviria.qianheshengyun.app.entity.City;

import app.constants2.AppConstants;

/**
 * 区域选中回调。
 */
class SeckillAreaSelectedListener implements SelectAreaView.OnAreaSelectedListener {

    final ProductDetailSeckillPopView popView;

    SeckillAreaSelectedListener(ProductDetailSeckillPopView view) {
        this.popView = view;
    }

    public void onAreaSelected(City city) {
        // The listener is told first, then the city is stored in the app-wide AppConstants.city
        // and its name is shown; the city must not be null.
        this.popView.popViewListener.onSelectCityComplete(city);
        AppConstants.city = city;
        this.popView.selectAreaText.setText(city.getCityName());
    }
}
