/*
 * Maps taps on the home activity's list to startWhich, passing the tapped position, for positions
 * 0 to 3 only; a tap at position 2, for example, calls startWhich(2).
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击，按位置打开对应页面
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:
                activity.startWhich(0);
                break;
            case 1:
                activity.startWhich(1);
                break;
            case 2:
                activity.startWhich(2);
                break;
            case 3:
                activity.startWhich(3);
                break;
            // Any other position, including rows past the fourth, does nothing.
            default:
                break;

        }

    }
}
