package app.home.model;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import java.util.HashMap;

/**
 * 首页模型视图基类
 */
public class BaseHomeModelView {
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 点击量统计记录 key 坐标key
	 */
	protected final String keyIndex = "20";
	/**
	 * 点击量统计记录 key 关联对象 key
	 */
	protected final String keyLinkType = "21";
	/**
	 * 点击量统计记录 key 关联对象 value key
	 */
	protected final String keyLinkValue = "22";
	/**
	 * 点击量统计记录 key 栏目类型 key
	 */
	protected final String keyColumnType = "23";

	/**
	 * 数据统计使用
	 * 
	 * @param event
	 * @param position
	 * @param linkType
	 * @param linkValue
	 * @param columnType
	 */
	protected void reportEvent(String event, int position, String linkType,
                               String linkValue, String columnType) {
		// Attributes use the fixed keys "20" to "23"; the position is sent as text and the other
		// three values go in as given, nulls included.
		HashMap<String, String> attributesTure = new HashMap<>();
		attributesTure.put(keyIndex, String.valueOf(position));
		attributesTure.put(keyLinkType, linkType);
		attributesTure.put(keyLinkValue, linkValue);
		attributesTure.put(keyColumnType, columnType);
		// Without a context nothing is reported.
		if (context != null) {
			AnalyticsUtil.onEvent(context, event, attributesTure);
		}
	}

}
