/*
 * Saves objects to files in a cache folder on external storage using Java serialization, and loads
 * them back. Each object is keyed by a name, by default the class's full name, so saveObject(x,
 * Foo.class) and loadObject(Foo.class) use the same file. Loading resolves only classes that pass
 * isAllowedClass. Failures in either direction are logged rather than thrown.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.os.Environment;

import app.constants2.PathConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class SerialFileStore {
	
	public static File cacheDir = new File(Environment.getExternalStorageDirectory() + PathConfig.serObjectPath);
	
	private static final String APP_PACKAGE_PREFIX = "com.jalviria.qianheshengyun.";
	
	/**
	 * Strips leading '[' array markers from a serialized class name. A primitive array such as
	 * "[I" passes at once. An object array such as "[Ljava.util.Date;" is unwrapped to
	 * "java.util.Date". The element is then allowed if it is the requested class or lies under
	 * java.lang, java.util, java.math or the app's package prefix.
	 */
	private static boolean isAllowedClass(String name, Class<?> clazz) {
		String n = name;
		boolean isArray = false;
		while (n.startsWith("[")) {
			n = n.substring(1);
			isArray = true;
		}
		if (isArray && n.length() == 1)
			return true;
		if (isArray && n.startsWith("L") && n.endsWith(";"))
			n = n.substring(1, n.length() - 1);
		return n.equals(clazz.getName()) || n.startsWith("java.lang.") || n.startsWith("java.util.")
				|| n.startsWith("java.math.") || n.startsWith(APP_PACKAGE_PREFIX);
	}
	
	
	public static File getCacheFile(String name) {
		return new File(cacheDir, "/" + name);
	}
	
	public static void saveObject(Object object, String objectName) {
		// Removes any earlier file under this name and makes sure the folder exists before the new
		// stream opens on the same path.
		FileUtil.deleteFile(getCacheFile(objectName));
		cacheDir.mkdirs();
		
		ObjectOutputStream oos = null;
		
		try {
			oos = new ObjectOutputStream(new FileOutputStream(getCacheFile(objectName)));
			oos.writeObject(object);
			
			TagLogger.getSecondLogger().error("序列化成功!!");
		} catch (IOException e) {
			TagLogger.getSecondLogger().error("序列化失败: " + e);
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public static <T> void saveObject(T object, Class<T> clazz) {
		if(clazz == null)
			throw new IllegalArgumentException("clazz is null");
		
		saveObject(object, clazz.getName());
	}
	
	public static <T> T loadObject(Class<T> clazz) {
		
		if(clazz == null)
			throw new IllegalArgumentException("clazz is null");
		
		return loadObject(clazz.getName(), clazz);
	}
	
	/**
	 * Returns null when the file is missing, a class is refused, or anything else fails while
	 * reading.
	 */
	public static <T> T loadObject(String objectName, Class<T> clazz) {
		ObjectInputStream ois = null;
		T result = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(getCacheFile(objectName))) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isAllowedClass(desc.getName(), clazz))
						throw new InvalidClassException(desc.getName(), "class not allowed");
					return super.resolveClass(desc);
				}
			};
			// loading fails when the class cannot be instantiated
			clazz.newInstance();
			result = (T)ois.readObject();
			
			TagLogger.getSecondLogger().error("反序列化成功!!");
		} catch (Exception e) {
			TagLogger.getSecondLogger().error("反序列化失败: " + e);
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

}
