package com.jalviria.qianheshengyun.app.common.utils;

import android.os.Environment;

import app.constants2.PathConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerialFileStore {
	
	public static File cacheDir = new File(Environment.getExternalStorageDirectory() + PathConfig.serObjectPath);
	
	
	public static File getCacheFile(String name) {
		return new File(cacheDir, "/" + name);
	}
	
	public static void saveObject(Object object, String objectName) {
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
	
	public static <T> T loadObject(String objectName, Class<T> clazz) {
		ObjectInputStream ois = null;
		T result = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(getCacheFile(objectName)));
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
