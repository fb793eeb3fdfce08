/*
 * Reports an ad tap to analytics and then opens the ad through the owning adapter. Both analytics
 * calls and the navigation read the category that was last selected in that adapter.
 */
package categoryui;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

class AdClickListener implements View.OnClickListener {
    final SubCategoryAdapter owner;
    
    AdClickListener(SubCategoryAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // For the ad type, computeOffset returns sub unchanged, so offset is 1 and the event id
        // below is 1 + 1257 - 1 = "1257".
        int offset = owner.computeOffset(0, 1);
        AnalyticsUtil.onEvent(owner.context, "1348");
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("20", String.valueOf(offset));
        dataMap.put("25", owner.currentCategory.categoryCode);
        dataMap.put("26", owner.currentCategory.advUrl);
        AnalyticsUtil.onEvent(owner.context,String.valueOf(offset + 1257 - 1), dataMap);
        // The position argument is -1 because the ad branch of onSubItemClicked reads only advUrl
        // and never indexes a list.
        owner.onSubItemClicked(owner.currentCategory, 0, -1);
    }
}
