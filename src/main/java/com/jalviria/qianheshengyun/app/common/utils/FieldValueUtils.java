/*
 * Writes a string into an object's field by reflection, converting it to the field's declared type
 * first.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.lang.reflect.Field;

/**
 * 按字段类型把字符串值写入对象字段
 */
public class FieldValueUtils {

	/**
	 * 把value转换成field的类型后赋给obj；空值或不支持的类型不写入
	 */
	public static void setFieldValue(Field field, Object obj, String value) throws IllegalArgumentException, IllegalAccessException {
		if (value == null || value.length() == 0) {
			return;
		}
		// Lets private fields be written. The flag stays set on the passed Field object
		// afterwards.
		field.setAccessible(true);
		Class<?> clazz = field.getType();

		// Only the listed types are written; primitive char, double and all others are left
		// unchanged. Non-numeric text for the number types throws NumberFormatException out of
		// this method. Boolean.valueOf yields false for anything but "true" in any case, and
		// Character keeps only the first character.
		if (String.class == clazz) {
			field.set(obj, value);
		} else if (Character.class == clazz) {
			field.set(obj, value.charAt(0));
		} else if (int.class == clazz || Integer.class == clazz) {
			field.set(obj, Integer.valueOf(value));
		} else if (boolean.class == clazz || Boolean.class == clazz) {
			field.set(obj, Boolean.valueOf(value));
		} else if (long.class == clazz || Long.class == clazz) {
			field.set(obj, Long.valueOf(value));
		} else if (float.class == clazz || Float.class == clazz) {
			field.set(obj, Float.valueOf(value));
		}
	}
}
