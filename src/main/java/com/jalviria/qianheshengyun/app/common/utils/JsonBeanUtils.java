/*
 * Converts between Java objects and org.json text by reflection. toJson runs a value through
 * writeValue, which sends null, beans, arrays, collections and maps to the matching writer and
 * recurses into their elements. A bean property is a declared field paired with a declared getter.
 * Reading runs the other way: the fromJson and collection entry points parse text, newInstanceOf
 * creates the target, and setFieldFromJson fills each field that has a declared setter, recursing
 * into nested arrays, collections and beans. populateFromMap, beanToMap and invokeWithConversion
 * use the same pairing of field and accessor with flat string maps.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Silences the lint check on accessorName's toUpperCase, which uses the default locale.
 */
@SuppressLint("DefaultLocale")
public class JsonBeanUtils {

	/**
	 * 把javabean转成json格式.
	 */
	public static String toJson(Object value){
		// Each call builds a fresh stringer, so the text returned holds the single value that
		// writeValue writes.
		JSONStringer jsonString = new JSONStringer();
		writeValue(jsonString, value);
		return jsonString.toString();
	}
	
	
	/**
	 * The order of the checks matters. isBeanType is tested first, but it excludes strings,
	 * numbers, booleans, characters, arrays, collections and maps, so those fall to the later
	 * branches. Everything else, Date included, is written as a bean, and only the plain types
	 * reach the final value branch.
	 */
	private static void writeValue(JSONStringer jsonString, Object value) {
		// isJsonNull is true for a Java null, which is written as JSON null.
		if (isJsonNull(value)) {
			try {
				jsonString.value(null);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Class<?> valueType = value.getClass();
			if (isBeanType(valueType)) {
				writeBean(jsonString, value);
			} else if (isArrayType(valueType)) {
				writeArray(jsonString, value);
			} else if (isCollectionType(valueType)) {
				writeCollection(jsonString, (Collection<?>)value);
			} else if (isMapType(valueType)) {
				writeMap(jsonString, (Map<?, ?>)value);
			} else {
				try {
					jsonString.value(value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Json Array.
	 * @param jsonString
	 * @param value
	 */
	private static void writeArray(JSONStringer jsonString, Object value) {
		// Array.getLength and Array.get also work on primitive arrays and box each element, so an
		// int[] {1, 2} is written as [1,2].
		try {
			jsonString.array();
			for (int i = 0, length = Array.getLength(value); i < length; i++) {
				writeValue(jsonString, Array.get(value, i));
			}
			jsonString.endArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Json Collection.
	 * @param jsonString
	 * @param value
	 */
	private static void writeCollection(JSONStringer jsonString, Collection<?> value) {
		try {
			jsonString.array();
			// Elements are written in the collection's iteration order, so a HashSet gives no
			// fixed order.
			for(Object object: value)
				writeValue(jsonString, object);
			jsonString.endArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Keys are cast to String, so a map keyed by any other type throws here, and the exception is
	 * only printed.
	 */
	private static void writeMap(JSONStringer jsonString,Map<?,?> value) {
		try {
			jsonString.object();
			for(Map.Entry<?, ?> entry: value.entrySet()){
				jsonString.key((String)entry.getKey());
				writeValue(jsonString, entry.getValue());
			}
			jsonString.endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A field is written only when its class declares a getter named by accessorName and that
	 * getter is public, because getMethod finds public methods only. Inherited fields are not
	 * returned by getDeclaredFields, and boolean getters named is... are never looked up. Every
	 * non-null value is turned into text, so an int 30 comes out as "age":"30", a string and not a
	 * number, and a nested bean becomes its toString text.
	 */
	private static void writeBean(JSONStringer jsonString, Object value) {
		try {
			jsonString.object();
			Class<?> beanClass = value.getClass();
			Method[] methods = beanClass.getDeclaredMethods();
			Field[] fields = beanClass.getDeclaredFields();
			for(Field field:fields){
				try {
					
					String filedType = field.getType().getSimpleName();
					String getMethodName = accessorName(field.getName(), "get");
					if (!hasMethod(methods, getMethodName)) {
						// 检查get方法是否存在
						continue;
					}
					Method getMethod = beanClass.getMethod(getMethodName);
					Object fieldValue = getMethod.invoke(value);
					String result;
					// A null Date makes format throw, and the catch below drops that field from
					// the output.
					if ("Date".equals(filedType)) {
						DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
						result = sdf.format((Date) fieldValue);
					} else {
						// A null value reaches writeValue as null and is written as JSON null.
						if (fieldValue == null) {
							result = null;
						} else {
							result = String.valueOf(fieldValue);
						}
					}
					jsonString.key(field.getName());
					writeValue(jsonString, result);
					
				} catch (Exception e) {
					// A failure on one field (no public getter, a getter that throws, a null Date)
					// skips only that field; the object is still closed.
					continue;
				}
				
			}
			jsonString.endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 检查方法数组中有没有指定名称的方法
	 * 
	 * @param methods
	 *            类中所有方法
	 * @param methodName
	 *            要检查的方法名。如：getAaa
	 * @return true存在，false不存在
	 */
	public static boolean hasMethod(Method[] methods, String methodName) {
		for (Method method : methods) {
			if (methodName.equals(method.getName()))
				return true;
		}
		return false;
	}
	
	
	@SuppressLint("DefaultLocale")
	public static String accessorName(String propertyName, String type) {
		if (propertyName == null || "".equals(propertyName))
			return null;
		StringBuilder sb = new StringBuilder();
		sb.append(type).append(propertyName.substring(0, 1).toUpperCase())
		.append(propertyName.substring(1));
		return sb.toString();
	}
	
	/**
	 * HashMap --> JavaBean
	 * @param target
	 * @param map
	 */
	public static void populateFromMap(Object target, Map<String,String> map) {
		// The setter must be public and take exactly the field's declared type; otherwise
		// getMethod throws and the catch skips the field. A missing or empty map value leaves the
		// field untouched. Types are chosen by simple name. Long, Double and Boolean compare
		// ignoring case, so the primitives long, double and boolean match too. Types not listed,
		// such as float, are never set.
		Class<?> targetClass = target.getClass();
		Method[] methods = targetClass.getDeclaredMethods();
		Field[] fields = targetClass.getDeclaredFields();
		for (Field field : fields) {
			try {
				String propertyName = field.getName();
				String setName = accessorName(propertyName, "set");
				if (!hasMethod(methods, setName)) {
					continue;
				}
				Method method = targetClass.getMethod(setName, field.getType());
				String value = map.get(field.getName());
				if (value == null || "".equals(value))
					continue;
				
				String filedType = field.getType().getSimpleName();
				if ("String".equals(filedType)) {
					method.invoke(target, value);
					
				} else if ("Date".equals(filedType)) {
					DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
					// Text that does not fit the yyyy-MM-dd HH:mm:ss pattern throws
					// ParseException, and the field is skipped.
					method.invoke(target, sdf.parse(value));
					
				} else if ("Integer".equals(filedType) || "int".equals(filedType)) {
					// "42" sets 42 on an Integer or int field, while "4.2" throws
					// NumberFormatException and the field is skipped.
					method.invoke(target, Integer.parseInt(value));
					
				} else if ("Long".equalsIgnoreCase(filedType)) {
					method.invoke(target, Long.parseLong(value));
					
				} else if ("Double".equalsIgnoreCase(filedType)) {
					method.invoke(target, Double.parseDouble(value));
					
				} else if ("Boolean".equalsIgnoreCase(filedType)) {
					method.invoke(target, Boolean.parseBoolean(value));
					
				}
				
			} catch (Exception e) {
				continue;
			}
		}
	}

	/**
	 * Reads each declared field through its public declared getter, as writeBean does, but
	 * collects text into a map keyed by field name. An int 30 becomes "30", a null value is stored
	 * as a null entry, and a Date is formatted with the yyyy-MM-dd HH:mm:ss pattern. Fields
	 * without a usable getter, and null Dates, are left out of the map.
	 */
	public static Map<String, String> beanToMap(Object bean) {
		Class<?> beanClass = bean.getClass();
		Map<String, String> map = new HashMap<String, String>();
		Method[] methods = beanClass.getDeclaredMethods();
		Field[] fields = beanClass.getDeclaredFields();
		for(Field field : fields){
			try {
				String filedType = field.getType().getSimpleName();
				String getMethodName = accessorName(field.getName(), "get");
				if (!hasMethod(methods, getMethodName)) {
					// 检查get方法是否存在
					continue;
				}
				Method getMethod = beanClass.getMethod(getMethodName);
				Object fieldValue = getMethod.invoke(bean);
				String result;
				if ("Date".equals(filedType)) {
					DateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
					result = sdf.format((Date) fieldValue);
				} else {
					if (fieldValue == null) {
						result = null;
					} else {
						result = String.valueOf(fieldValue);
					}
				}
				map.put(field.getName(), result);
			} catch (Exception e) {
				continue;
			}
		}
		
		return map;
	}
	
	
	/**
	 * Converts value through its toString text to the type named by filedType, a simple class name
	 * such as "int" or "Date", and passes it to the setter. Null and the empty string are ignored.
	 * Any conversion or invoke failure is printed and swallowed, so the target keeps its old
	 * value. Long, Double, Boolean, Float, Short and Byte compare ignoring case, so their
	 * primitive names match too. Names not listed, such as "int[]" or a bean class name, pass the
	 * value unconverted, so it must already fit the setter.
	 */
	public static void invokeWithConversion(Object target, Method method,
			String filedType, Object value) {
		try {
			if (value == null || "".equals(value))
				return;
			if ("String".equals(filedType)) {
				method.invoke(target, value.toString());
			} else if ("Date".equals(filedType)) {
				DateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				method.invoke(target, sdf.parse(value.toString()));
				
			} else if ("Integer".equals(filedType) || "int".equals(filedType)) {
				method.invoke(target, Integer.parseInt(value.toString()));
			} else if ("Long".equalsIgnoreCase(filedType)) {
				method.invoke(target, Long.parseLong(value.toString()));
			} else if ("Double".equalsIgnoreCase(filedType)) {
				method.invoke(target, Double.parseDouble(value.toString()));
			} else if ("Boolean".equalsIgnoreCase(filedType)) {
				method.invoke(target, Boolean.parseBoolean(value.toString()));
			} else if ("Float".equalsIgnoreCase(filedType)) {
				method.invoke(target, Float.parseFloat(value.toString()));
			} else if ("Short".equalsIgnoreCase(filedType)) {
				method.invoke(target, Short.parseShort(value.toString()));
			} else if ("Byte".equalsIgnoreCase(filedType)) {
				method.invoke(target, Byte.parseByte(value.toString()));
			} else if ("char".equals(filedType) || "Character".equals(filedType)) {
				// Only the first character is used, so "xy" sets 'x'. Empty text never gets here
				// because of the check at the top.
				method.invoke(target, value.toString().charAt(0));
			} else {
				method.invoke(target, value);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 把json转成javabean.
	 * @param jsonObject
	 * @param valueType
	 * @return
	 */
	public static <T> T fromJsonObject(JSONObject jsonObject, Class<T> valueType) throws JSONException {
		// A missing target type or a null object gives null. Only fields whose class declares a
		// setter are filled, and setFieldFromJson decides how each field's JSON value is read and
		// converted. An error on one field is printed and the remaining fields are still filled.
		if (valueType == null || isJsonNull(jsonObject)) {
			return null;
		}
		
		// 支持interface的map、list、set三种
		T result = newInstanceOf(valueType);
		// newInstanceOf throws JSONException, which reaches the caller, for an interface other
		// than Map, List or Set, or for a class it cannot construct.
		if (result == null) {
			return null;
		}
		
		// 处理Map类型
		if (isMapType(valueType)) {
			// A Map target gets every key with its raw JSON value, so nested objects and arrays
			// stay as JSONObject and JSONArray and JSON null stays JSONObject.NULL.
			putJsonIntoMap(result, jsonObject);
			return result;
		}
		
		// 取出所有声明的方法
		Method[] methods = valueType.getDeclaredMethods();
		// 取出所有的field
		Field[] fields = valueType.getDeclaredFields();
		for (Field field : fields) {
			String setName = accessorName(field.getName(), "set");
			if (!hasMethod(methods, setName)) {
				continue;
			}
			// 取出set方法
			Method setMethod = null;
			try {
				// The setter must be public and take the field's exact type, or getMethod throws
				// and the field is skipped.
				setMethod = valueType.getMethod(setName, field.getType());
				setFieldFromJson(result, setMethod, field, jsonObject);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	
	/**
	 * json转换成bean
	 * @param jsonString
	 * @param valueType
	 * @return
	 */
	public static <T> T fromJsonString(String jsonString, Class<T> valueType) throws JSONException {
		// Null or empty text gives null. Malformed text throws JSONException from the JSONObject
		// constructor to the caller.
		if (valueType == null || jsonString == null || jsonString.length() == 0)
			return null;
		
		JSONObject jsonObject = new JSONObject(jsonString);
		if (isJsonNull(jsonObject))
			return null;
		
		return fromJsonObject(jsonObject, valueType);
	}
	
	
	/**
	 * 把json 转成javabean 数组
	 * @param jsonArray
	 * @param valueType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] fromJsonArray(JSONArray jsonArray, Class<T> valueType) {
		// valueType has to be a reference type such as Integer or a bean class, because the array
		// that Array.newInstance builds is cast to T[]. An element that fails with a JSONException
		// leaves null in its slot. A NumberFormatException from plainValueOf is not caught here
		// and ends the call.
		if (valueType == null || isJsonNull(jsonArray)) {
			return null;
		}
		
		int size = jsonArray.length();
		T[] array = (T[])Array.newInstance(valueType, size);
		for (int i = 0 ; i < size ; i++) {
			try {
				// An array of strings, numbers or booleans holds plain values, not objects.
				if (isPrimitiveLike(valueType)) {
					array[i] = (T) plainValueOf(jsonArray.get(i), valueType);
					continue;
				}
				// getJSONObject throws JSONException when the element is not a JSON object, which
				// leaves this slot null.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				T t = fromJsonObject(jsonObject, valueType);
				array[i] = t;
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
		}
		return array;
	}
	
	
	/**
	 * json转成bean数组
	 * @param jsonString
	 * @param valueType
	 * @return
	 */
	public static <T> T[] arrayFromJsonString(String jsonString, Class<T> valueType) {
		// Unlike fromJsonString, malformed text is printed and gives a null result instead of an
		// exception.
		if (valueType == null || jsonString == null || jsonString.length() == 0)
			return null;
		
		JSONArray arr = null;
		try {
			arr = new JSONArray(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (isJsonNull(arr))
			return null;
		
		return fromJsonArray(arr, valueType);
	}

	
	/**
	 * json转换成 list
	 * @param jsonArray
	 * @param collectionType
	 * @param valueType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> Collection<T> collectionFromJsonArray(JSONArray jsonArray, Class<?> collectionType, Class<T> valueType) throws JSONException {
		// collectionType can be List, Set or Map (created as ArrayList, HashSet or HashMap), or a
		// concrete collection class with a no-arg constructor. Each element that is a JSON object
		// becomes a bean of valueType. Any other element goes through plainValueOf, so [1, "2"]
		// with Long gives 1L and 2L.
		if (collectionType == null || valueType == null || isJsonNull(jsonArray)) {
			return null;
		}
		
		// interface
		Collection<T> collection = (Collection<T>)newInstanceOf(collectionType);
		
		for (int i = 0 ; i < jsonArray.length() ; i++) {
			JSONObject jsonObject;
			try {
				// optJSONObject returns null for an element that is not an object, instead of
				// throwing, which routes that element to plainValueOf.
				jsonObject = jsonArray.optJSONObject(i);
				
				if (jsonObject != null) {
					T t = fromJsonObject(jsonObject, valueType);
					collection.add(t);
				} else {
					collection.add((T) plainValueOf(jsonArray.get(i), valueType));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return collection;
	}
	
	
	/**
	 * jsonString 转成 collection
	 * @param jsonString
	 * @param collectionType
	 * @param valueType
	 * @return
	 */
	public static <T> Collection<T> collectionFromJsonString(String jsonString, Class<?> collectionType, Class<T> valueType) throws JSONException {
		// The text is cut at its first '[', so anything before the array is skipped: "list=[1,2]"
		// parses as [1,2]. Text with no '[' is parsed whole. A parse failure is printed and gives
		// null.
		if (collectionType == null || valueType == null || jsonString == null || jsonString.length() == 0)
			return null;
		
		JSONArray arr = null;
		try {
			// json数据不一定以[开始，有[时从第一个[处截取
			String subJsonString = null;
			int index = jsonString.indexOf("[");
			if (-1 != index) {
				subJsonString = jsonString.substring(index);
			}

			if (null != subJsonString) {
				arr = new JSONArray(subJsonString);
			} else {
				arr = new JSONArray(jsonString);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (isJsonNull(arr))
			return null;

		return collectionFromJsonArray(arr, collectionType, valueType);
	}
	
	
	/**
	 * Instantiate an instance of the given type. 实例化类，接口支持list map set
	 * @param type
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static <T> T newInstanceOf(Class<T> type) throws JSONException {
		if (type == null) {
			return null;
		}
		// Interfaces cannot be instantiated, so Map, List and Set get HashMap, ArrayList and
		// HashSet. Any other interface, Collection included, is rejected.
		if (type.isInterface()) {
			if(type.equals(Map.class))
				return (T)new HashMap<Object, Object>();
			else if(type.equals(List.class))
				return (T)new ArrayList<Object>();
			else if(type.equals(Set.class))
				return (T)new HashSet<Object>();
			else
				throw new JSONException("unknown interface: " + type);
		} else {
			try {
				// Class.newInstance needs an accessible no-arg constructor. Any failure is
				// reported as a JSONException naming the type.
				return (T)type.newInstance();
			} catch (Exception e) {
				throw new JSONException("unknown class type: " + type);
			}
		}
	}
	
	
	/**
	 * A plain JSON value (string, number or boolean) as the given element type: numbers and text
	 * go through their text, e.g. 3 becomes 3L for Long and "3" for String. Other types get the
	 * value as it is.
	 */
	private static Object plainValueOf(Object value, Class<?> type) {
		// value must not be null. A JSON null arrives as JSONObject.NULL, whose text "null" gives
		// "null" for String and a NumberFormatException for the number types. Booleans and
		// characters are returned unchanged.
		String text = value.toString();
		if (String.class.equals(type))
			return text;
		else if (Integer.class.equals(type) || int.class.equals(type))
			return Integer.valueOf(text);
		else if (Long.class.equals(type) || long.class.equals(type))
			return Long.valueOf(text);
		else if (Double.class.equals(type) || double.class.equals(type))
			return Double.valueOf(text);
		else if (Float.class.equals(type) || float.class.equals(type))
			return Float.valueOf(text);
		else if (Short.class.equals(type) || short.class.equals(type))
			return Short.valueOf(text);
		else if (Byte.class.equals(type) || byte.class.equals(type))
			return Byte.valueOf(text);
		return value;
	}
	
	
	@SuppressWarnings("unchecked")
	private static void putJsonIntoMap(Object result, JSONObject jsonObject) {
		try {
			Iterator<?> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = (String)iterator.next();
				Object obj = (Object)jsonObject.get(key);
				// The cast relies on fromJsonObject having checked isMapType before calling.
				Map<String, Object> m = (Map<String, Object>)result;
				m.put(key, obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Picks how to read the field's JSON value from the field's declared type, then hands the
	 * converted value to invokeWithConversion, which calls the setter. For arrays, collections and
	 * beans, a missing key or a value of another JSON kind makes the opt lookup return null and
	 * leaves the field unchanged.
	 */
	private static void setFieldFromJson(Object result, Method set, Field field, JSONObject jsonObject) {

		// 取出字段名
		String fieldName = field.getName();
		// 取出字段类型
		Class<?> fieldType = field.getType();
		
		try {
			if (isArrayType(fieldType)) {
				// array --> public T[] fromJsonArray(JSONArray jsonArray, Class<T> valueType)
				Class<?> arr = fieldType.getComponentType();
				JSONArray ja = jsonObject.optJSONArray(fieldName);
				if (isJsonNull(ja))
					return;
				Object objs;
				if (arr.isPrimitive()) {
					// An int[] or the like is no T[]: its plain values are set one by one.
					objs = Array.newInstance(arr, ja.length());
					for (int i = 0; i < ja.length(); i++)
						Array.set(objs, i, plainValueOf(ja.get(i), arr));
				} else {
					objs = fromJsonArray(ja, arr);
				}
				// An array's simple name, such as "int[]" or "User[]", matches none of
				// invokeWithConversion's conversions, so the built array goes to the setter as it
				// is.
				invokeWithConversion(result, set, fieldType.getSimpleName(), objs);
				
			} else if (isCollectionType(fieldType)) {
				// collection --> public <T> Collection<T> collectionFromJsonArray(JSONArray jsonArray, Class<?> collectionType, Class<T> valueType)
				// 取出字段泛型类型
				Type genericType = field.getGenericType();
				Class<?> paramType = null;
				if (genericType instanceof ParameterizedType) { // 不是ParameterizedType话可能是原始类型Collection
					Type[] types = ((ParameterizedType) genericType).getActualTypeArguments();
					if (types != null && types.length > 0) {
						// For List<String> this gives String.class. A type argument that is not a
						// plain class, such as a nested List<String>, makes the cast throw, and
						// the field stays unset.
						paramType = (Class<?>) types[0];
					}
				}
				
				JSONArray ja = jsonObject.optJSONArray(fieldName);
				if (isJsonNull(ja))
					return;
				// For a raw collection paramType stays null and collectionFromJsonArray returns
				// null, which invokeWithConversion ignores.
				Collection<?> collection = collectionFromJsonArray(ja, fieldType, paramType);
				invokeWithConversion(result, set, fieldType.getSimpleName(), collection);
				
			} else if (isPrimitiveLike(fieldType) || Date.class.equals(fieldType)) {
				// toJson writes a Date as formatted text, which invokeWithConversion parses.
				Object o = jsonObject.opt(fieldName);

				// JSON null arrives as JSONObject.NULL, whose text is "null". It is skipped along
				// with the string "null", so neither one overwrites the field.
				if (null != o && !"null".equals(o.toString())) {
					
					invokeWithConversion(result, set, fieldType.getSimpleName(), o);
				}
				
			} else if (isBeanType(fieldType)) {
				// bean
				JSONObject jo = jsonObject.optJSONObject(fieldName);
				if (isJsonNull(jo))
					return;
				Object obj =  fromJsonObject(jo, fieldType);
				invokeWithConversion(result, set, fieldType.getSimpleName(), obj);
			} else if (!isListType(fieldType)) {
				throw new Exception("unknow type!");
			} 
			
			
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}
	
	
	/**
	 * Uses the same dispatch as setFieldFromJson but assigns through Field.set without a setter.
	 * The field must therefore be accessible from this class, and the JSON value's type must fit
	 * it, since strings, numbers and booleans are assigned as raw JSON values without conversion.
	 */
	private static void setFieldDirectly(Object result, Field field, JSONObject jsonObject) {
		// 取出字段名
		String fieldName = field.getName();
		// 取出字段类型
		Class<?> fieldType = field.getType();
		try {
			if (isArrayType(fieldType)) {
				// array --> public T[] fromJsonArray(JSONArray jsonArray, Class<T> valueType)
				Class<?> arr = fieldType.getComponentType();
				JSONArray ja = jsonObject.optJSONArray(fieldName);
				if (isJsonNull(ja))
					return;
				Object[] objs = fromJsonArray(ja, arr);
				field.set(result, objs);
				
			} else if (isCollectionType(fieldType)) {
				// collection --> public <T> Collection<T> collectionFromJsonArray(JSONArray jsonArray, Class<?> collectionType, Class<T> valueType)
				// 取出字段泛型类型
				Type genericType = field.getGenericType();
				Class<?> paramType = null;
				if (genericType instanceof ParameterizedType) { // 不是ParameterizedType话可能是原始类型Collection
					Type[] types = ((ParameterizedType) genericType).getActualTypeArguments();
					if (types != null && types.length > 0) {
						paramType = (Class<?>) types[0];
					}
				}
				
				JSONArray ja = jsonObject.optJSONArray(fieldName);
				if (isJsonNull(ja))
					return;
				Collection<?> collection = collectionFromJsonArray(ja, fieldType, paramType);
				field.set(result, collection);
				
			} else if (isPrimitiveLike(fieldType)) {
				Object o = jsonObject.opt(fieldName);
				if (o == null)
					return;
				field.set(result, o);
				
			} else if (isBeanType(fieldType)) {
				// bean
				JSONObject jo = jsonObject.optJSONObject(fieldName);
				if (isJsonNull(jo))
					return;
				field.set(result, fromJsonObject(jo, fieldType));
			} else if(isListType(fieldType))
			{
				JSONObject jo = jsonObject.optJSONObject(fieldName);
				if (isJsonNull(jo))
					return;
				field.set(result, fromJsonObject(jo, fieldType));
				
			}
			else {
				// Map fields and any other unmatched type reach this exception, which is printed
				// and leaves the field unset.
				throw new Exception("unknow type!");
			} 
			
			
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}
	
	
	/**
	 * JSON null value.
	 * 
	 * @param obj
	 * @return
	 */
	private static boolean isJsonNull(Object obj) {
		// A Java null counts as JSON null. For a JSONObject, the check compares it against the
		// JSONObject.NULL sentinel.
		if (obj instanceof JSONObject)
			return JSONObject.NULL.equals(obj);
		return (obj == null) ? true : false;
	}
	
	
	private static boolean isPrimitiveLike(Class<?> clazz) {
		// char and Character count as text, so toJson writes them as plain values.
		return isBooleanType(clazz) || isNumberType(clazz) || isStringType(clazz);
	}

	
	/**
	 * Boolean
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isBooleanType(Class<?> clazz) {
		if (clazz != null) {
			if (boolean.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz)) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Number
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isNumberType(Class<?> clazz) {
		if (clazz != null) {
			// Each primitive check matches only that exact primitive class. Number covers the
			// boxed types and other subclasses such as BigDecimal.
			if (byte.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)
					|| int.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)
					|| float.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)
					|| Number.class.isAssignableFrom(clazz)) {
				return true;
			}
		}

		return false;
	}
	

	/**
	 * String
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isStringType(Class<?> clazz) {
		if (clazz != null) {
			if (String.class.isAssignableFrom(clazz) || char.class.isAssignableFrom(clazz)
					|| Character.class.isAssignableFrom(clazz)) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Bean
	 * 
	 * @param clazz
	 * @return
	 */
	private static boolean isBeanType(Class<?> clazz) {
		// Anything that is not plain, an array, a collection or a map counts as a bean, including
		// Date, enums and Object.
		return clazz != null
				&& !(isPrimitiveLike(clazz) || isArrayType(clazz) || isCollectionType(clazz) || isMapType(clazz));
	}
	
	
	/**
	 * Check class is array.
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isArrayType(Class<?> clazz) {
		return clazz != null && clazz.isArray();
	}
	
	
	/**
	 * Check class is collection.
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isCollectionType(Class<?> clazz) {
		return clazz != null && Collection.class.isAssignableFrom(clazz);
	}
	
	
	/**
	 * Check class is map.
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isMapType(Class<?> clazz) {
		return clazz != null && Map.class.isAssignableFrom(clazz);
	}

	public static boolean isListType(Class<?> clazz)
	{
		return clazz != null && List.class.isAssignableFrom(clazz);
	}
}
