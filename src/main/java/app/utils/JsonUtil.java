/*
 * Wraps Gson and org.json lookups so that most parse and lookup errors are caught, printed and
 * turned into fallback values instead of thrown. The fallbacks are null for objects and lists, the
 * empty string for strings and -1 for ints. The shared Gson instance handles object mapping, while
 * the other helpers build or take a JSONObject and read one key.
 */
package app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson Util
 * 对Gson的方法进行封装处理,主要是包括异常处理方面的东西
 * 
 */
public class JsonUtil {

    /**
     * With HTML escaping off, characters such as < > & = are written literally instead of as
     * unicode escapes.
     */
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 忽略转义

    /**
     * java对象转化为json字符串
     * 
     * @param obj
     *            java对象
     * @return json字符串
     */
    public static <T> String toJson(T obj) {
        return gson.toJson(obj);
    }

    /**
     * json字符串转化为java对象
     * 
     * @param str
     *            json字符串
     * @param clazz
     *            class类型需要初始化
     * @return 返回T对象
     */
    public static <T> T fromJson(String str, Class<T> clazz) {
        T t = null;
        try {
            // A syntax error yields null; other Gson exceptions are not caught here.
            t = gson.fromJson(str, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 安全获取字符串
     * 在jsonObject中是类型是String类型才调用此方法
     */
    public static String getStringSafe(JSONObject jsonObject, String key) {
        // Returned unchanged when the key is missing or the lookup fails.
        String temp = "";
        try {
            temp = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 从json对象中获取到状态码
     * 如果返回的是空的话，表示赶异常
     * */
    public static String getStatusCode(String sJson, String code) {
        String temp = "";
        // Null or empty JSON skips parsing and returns the empty string.
        if (sJson == null || "".equals(sJson) || sJson == null) {
            return temp;
        }
        try {
            JSONObject jsonObject = new JSONObject(sJson);
            // A null or empty key falls back to "status_code", e.g.
            // getStatusCode("{\"status_code\":\"200\"}", null) returns "200".
            if (code == null || "".equals(code)) {
                code = "status_code";
            }
            temp = jsonObject.getString(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 安全获取int值，异常时返回-1
     * */
    public static int getIntSafe(JSONObject jsonObject, String key) {
        // -1 doubles as the error value, so a stored -1 cannot be told apart from a missing key.
        int i = -1;
        try {
            i = jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 从json中获读取int最终类型
     * */
    public static int getIntFromJson(String sJson, String key) throws JSONException {
        // The object is built outside the try, so malformed JSON throws JSONException to the
        // caller, while a missing or non-int key only returns -1.
        JSONObject jsonObject = new JSONObject(sJson);
        int i = -1;
        try {
            i = jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 从json对象中读取string集合
     * */
    public static List<String> getStringList(String sJson, String key) {
        List<String> mList = null;
        JSONArray jsonArrary;
        if (sJson != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(sJson);
                String arrayString = jsonObject.getString(key);
                jsonArrary = new JSONArray(arrayString);
                // The list is created only after the key is read, so a missing key or bad array
                // text gives null, while an empty array gives an empty list.
                mList = new ArrayList<String>();
                for (int i = 0; i < jsonArrary.length(); i++) {
                    // Each element is stored through toString, so numbers and nested objects
                    // become their text form, e.g. [1,{"a":2}] gives "1" and {"a":2}.
                    mList.add(jsonArrary.get(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mList;

    }

}
