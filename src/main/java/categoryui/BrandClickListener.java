/*
 * Handles taps in the brand grid. The 1-based grid position goes to computeOffset with the brand
 * type, so brand indexes continue after the ad and sub-category rows. The event id is that offset
 * plus 1256, sent with the category code and brand code, and the tap then starts a brand search.
 */
package categoryui;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

class BrandClickListener implements AdapterView.OnItemClickListener {
    final SubCategoryAdapter owner;
    BrandClickListener(SubCategoryAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with an ad, 4 sub-categories and a tap on grid position 2, the offset is 1 + 4
        // + 3 = 8 and the event id is "1264".
        int offset = owner.computeOffset(2, position + 1);
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("20", String.valueOf(offset));
        dataMap.put("25", owner.currentCategory.categoryCode);
        dataMap.put("26", owner.currentCategory.brands.get(position).brandCode);
        AnalyticsUtil.onEvent(owner.context,String.valueOf(offset + 1257 - 1), dataMap);
        owner.onSubItemClicked(owner.currentCategory, 2, position);
    }
}
