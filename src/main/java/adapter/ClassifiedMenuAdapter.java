/*
 * Shows one simple_list_item_1 row per fixed category name. The list behind an array-backed
 * ArrayAdapter has a fixed size, so add and remove throw.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 商品分类页的分类菜单
 */
public class ClassifiedMenuAdapter extends ArrayAdapter<String> {

	private static final String[] CATEGORY_NAMES = { "厨房用品", "生活家居", "厨房电器", "家纺用品", "服装服饰", "美容护肤",
			"生活电器", "箱包配饰", "运动健康", "食品饮料" };

	public ClassifiedMenuAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, CATEGORY_NAMES);
	}
}
