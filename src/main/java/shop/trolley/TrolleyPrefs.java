/*
 * Caches the trolley's activity list and sales advertisement text in one private SharedPreferences
 * file named "shop_trolley". The activity list is stored as JSON and parsed back on read, and the
 * advertisement is stored as a plain string.
 */
package shop.trolley;

import app.utils.JsonUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.IqhsyActivityInfoListEntity;

import java.util.List;

/** 购物车活动和广告的缓存 */
public class TrolleyPrefs
{
	/** 缓存活动列表与广告 */
	public static void saveActivityAndSalesAdv(Context context, IqhsyActivityInfoListEntity listEntity, String adv)
	{
		SharedPreferences preferences = context.getSharedPreferences("shop_trolley", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("activityList", JsonUtil.toJson(listEntity));
		editor.putString("salesAdv", adv);
		// commit writes synchronously, so the values are on disk before this method returns.
		editor.commit();
	}
	
	/**
	 * 清空缓存
	 * @return 成功true
	 */
	public static boolean clearPrefs(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("shop_trolley", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		// Always true; the result of commit is not checked.
		return true;
	}
	
	/** 得到缓存的活动列表 */
	public static List<DalsazaActivityInfo> getActivityList(Context context)
	{
		List<DalsazaActivityInfo> list = null;
		SharedPreferences preferences = context.getSharedPreferences("shop_trolley", Context.MODE_PRIVATE);
		String jsonStr = preferences.getString("activityList", null);
		// A missing or empty value, a parse failure, or an empty list all give null, never an
		// empty list.
		if (!TextUtils.isEmpty(jsonStr))
		{
			try
			{
				IqhsyActivityInfoListEntity listEntity = JsonUtil.fromJson(jsonStr, IqhsyActivityInfoListEntity.class);
				if (listEntity != null)
				{
					if (listEntity.getList() != null)
					{
						if (listEntity.getList().size() != 0)
						{
							list = listEntity.getList();
						}
					}
				}
			} catch (Exception e)
			{
			}
		}
		return list;
	}
	
	/** 得到缓存的广告 */
	public static String getSalesAdv(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("shop_trolley", Context.MODE_PRIVATE);
		
		// Gives null when nothing has been saved or the cache was cleared.
		return preferences.getString("salesAdv", null);
	}
	
}
