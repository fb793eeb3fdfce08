/*
 * Handles taps in the sub-category grid. The 1-based grid position goes to computeOffset with the
 * normal type, so indexes continue after the ad. The event id is that offset plus 1256, sent with
 * the parent and tapped category codes, and the tap then starts a category search.
 */
package categoryui;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

class SubCategoryClickListener implements AdapterView.OnItemClickListener {
    final SubCategoryAdapter owner;
    SubCategoryClickListener(SubCategoryAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with an ad shown and a tap on grid position 0, the offset is 1 + 1 = 2 and the
        // event id is "1258".
        int offset = owner.computeOffset(1, position + 1);
        
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("20", String.valueOf(offset));
        dataMap.put("25", owner.currentCategory.categoryCode);
        dataMap.put("26", owner.currentCategory.scs.get(position).categoryCode);
        AnalyticsUtil.onEvent(owner.context,String.valueOf(offset + 1257 - 1), dataMap);
        
        // The raw grid position is passed on as the 0-based index into scs.
        owner.onSubItemClicked(owner.currentCategory, 1, position);
    }
}
