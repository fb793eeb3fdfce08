/*
 * Stores data in SharedPreferences in two ways. saveObject and loadObject copy an object's
 * declared fields by reflection into a private file named after its lowercased simple class name,
 * using one key per field name. The other helpers read and write single values in the PREF_NAME
 * file, committing synchronously and returning the commit result. The two groups never touch each
 * other's files.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

public class PreferenceUtil {
	/**
	 * SharedPreferences name.
	 */
	public static String PREF_NAME = "JalviRiaCommon";

	/**
	 * Writes one field with its own commit, picking the put method by declared type. Types outside
	 * this list, including primitive long and float, are skipped.
	 */
	private static void saveField(Field field, SharedPreferences prefs, Object obj) throws IllegalArgumentException, IllegalAccessException{
		field.setAccessible(true);
		Class<?> clazz = field.getType();
		
		if(String.class==clazz || Character.class==clazz){
			// String.valueOf stores a null String or Character as the text "null", which reads
			// back as that text and not as null.
			prefs.edit().putString(field.getName(), String.valueOf(field.get(obj))).commit();
		}else if(int.class==clazz || Integer.class==clazz){
			// A null Integer, Boolean, Long or Float fails to unbox and throws
			// NullPointerException to saveObject's caller; fields already committed stay written.
			prefs.edit().putInt(field.getName(), (Integer) field.get(obj)).commit();
		}else if(boolean.class==clazz || Boolean.class==clazz){
			prefs.edit().putBoolean(field.getName(), (Boolean) field.get(obj)).commit();
		}else if(Long.class==clazz){
			prefs.edit().putLong(field.getName(), (Long) field.get(obj)).commit();
		}else if(Float.class==clazz){
			prefs.edit().putFloat(field.getName(), (Float) field.get(obj)).commit();
		}
	}
	
	/**
	 * Mirrors saveField's type list and returns the stored value as text for FieldValueUtils to
	 * convert. Absent keys give "", "0", "false", "0" and "0.0", and unlisted types give "".
	 */
	private static String readField(Field field, SharedPreferences prefs){
		
		field.setAccessible(true);
		Class<?> clazz = field.getType();
		
		if(String.class==clazz || Character.class==clazz){
			return prefs.getString(field.getName(), "");
		}else if(int.class==clazz || Integer.class==clazz){
			return String.valueOf(prefs.getInt(field.getName(), 0));
		}else if(boolean.class==clazz || Boolean.class==clazz){
			return String.valueOf(prefs.getBoolean(field.getName(), false));
		}else if(Long.class==clazz){
			return String.valueOf(prefs.getLong(field.getName(), 0));
		}else if(Float.class==clazz){
			return String.valueOf(prefs.getFloat(field.getName(), 0));
		}
		return "";
	}
	
	/**
	 * Declared fields include private and static ones but not inherited ones, so only the class's
	 * own fields are saved. The file name, for example "userinfo" for a class UserInfo, must match
	 * the one loadObject derives.
	 */
	public static void saveObject(Context context, Object obj) throws IllegalArgumentException, IllegalAccessException{
		SharedPreferences prefs = context.getSharedPreferences(obj.getClass().getSimpleName().toLowerCase(), Context.MODE_PRIVATE);
		
		Field[] fields = obj.getClass().getDeclaredFields();
		for(Field field : fields){
			saveField(field, prefs, obj);
		}
	}
	
	public static Object loadObject(Context context, Class<?> clazz) throws InstantiationException, IllegalAccessException{
		// newInstance needs an accessible no-argument constructor. Each field is then handed
		// readField's text, including the defaults for keys that were never saved.
		Object obj = clazz.newInstance();
		SharedPreferences prefs = context.getSharedPreferences(clazz.getSimpleName().toLowerCase(), Context.MODE_PRIVATE);
		
		Field[] fields = obj.getClass().getDeclaredFields();
		for(Field field : fields){
			try {
				// A failure on one field is logged and skipped, so the remaining fields still
				// load.
				FieldValueUtils.setFieldValue(field, obj, readField(field, prefs));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * Set the string preference of the specified key.
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @param value
	 *            SharedPreferences' value
	 * @return true for success and false for failed.
	 */
	public static boolean saveString(Context context , String key, String value) {
		// PREF_NAME is public and not final, so reassigning it sends every helper from here down
		// to another file. A key holds one type, and reading it through a getter of a different
		// type throws ClassCastException.
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * Get string preference, null if absent.
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return string preference
	 */
	public static String getString(Context context, String key) {
		// null marks an absent key here, while getInt, getLong and getFloat use -1.
		return getString(context, key, null);
	}

	/**
	 * 清除配置数据
	 * 
	 * @return true for success and false for failed.
	 */
	public static boolean clearAll(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		// Removes every key in PREF_NAME only; files written by saveObject are left untouched.
		editor.clear();
		return editor.commit();
	}

	/**
	 * Get string preference.
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return string preference
	 */
	public static String getString(Context context,String key, String defaultValue) {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	/**
	 * Set Integer preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @param value
	 *            SharedPreferences value
	 * @return true for success and false for failed.
	 */
	public static boolean saveInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * Get Integer preference, -1 if absent
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return Integer preference
	 */
	public static int getInt(Context context, String key) {
		// An absent key and a stored -1 look the same; use the three-argument form when -1 is a
		// valid value.
		return getInt(context, key, -1);
	}

	/**
	 * Get Integer preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return Integer preference
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE)
				.getInt(key, defaultValue);
	}

	/**
	 * Set Long preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @param value
	 *            SharedPreferences value
	 * @return true for success and false for failed.
	 */
	public static boolean saveLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	/**
	 * Get long preference, -1 if absent
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return long preference
	 */
	public static long getLong(Context context, String key) {
		return getLong(context, key, -1L);
	}

	/**
	 * Get long preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return long preference
	 */
	public static long getLong(Context context, String key, long defaultValue) {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE)
				.getLong(key, defaultValue);
	}

	/**
	 * Set float preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @param value
	 *            SharedPreferences value
	 * @return true for success and false for failed.
	 */
	public static boolean saveFloat(Context context, String key, float value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	/**
	 * Get float preference, -1 if absent
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return float preference
	 */
	public static float getFloat(Context context, String key) {
		// -1F is the absent marker, so an absent key and a stored -1 look the same, as with
		// getInt.
		return getFloat(context, key, -1F);
	}

	/**
	 * Get float preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @return float preference
	 */
	public static float getFloat(Context context, String key, float defaultValue) {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getFloat(key, defaultValue);
	}

	/**
	 * Set boolean preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @param value
	 *            SharedPreferences value
	 * @return true for success and false for failed.
	 */
	public static boolean saveBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * Get boolean preference, true if absent
	 * 
	 * @param context
	 * @param key
	 *            SharedPreferences key
	 * @return boolean preference
	 */
	public static boolean getBoolean(Context context,String key) {
		// Absent keys read as true, so a flag that was never saved behaves as set.
		return getBoolean(context,key, true);
	}

	/**
	 * Get boolean preference
	 * 
	 * @param key
	 *            SharedPreferences key
	 * @param defaultValue
	 * @return boolean preference
	 */
	public static boolean getBoolean(Context context,String key, boolean defaultValue) {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getBoolean(
				key, defaultValue);
	}
}
