/*
 * Turns event param maps into JSON strings for storage and parses those strings back into
 * JSONObject.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 事件数据与JSON的转换：保存时编码为JSON串，发送时再还原为JSON对象放进事件列表
 */
public class EventEncoder {

	/**
	 * 把事件参数编码为JSON串
	 */
	public static String encode(Map<String, Object> params) {
		return new JSONObject(params).toString();
	}

	/**
	 * 把保存的JSON串还原为JSON对象，格式不对时返回null
	 */
	public static JSONObject encode(String data) {
		try {
			return new JSONObject(data);
		} catch (JSONException e) {
			// Bad input is logged and becomes null, so callers check for null rather than catch.
			e.printStackTrace();
			return null;
		}
	}
}
