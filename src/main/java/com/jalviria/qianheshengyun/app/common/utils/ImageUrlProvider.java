/*
 * Holds a fixed list of image URLs in a shared singleton and picks one at random. A separate
 * static helper reads a whole asset file as text.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ImageUrlProvider {

	static ImageUrlProvider INSTANCE = new ImageUrlProvider();
	
	public static ImageUrlProvider getInstance() {
		return INSTANCE;
	}
	
	private String[] imageUrls = new  String[]{
			"http://images.shop.example/upload/34876651afa445e9a4baec91afb06135.jpg",
			"http://images.shop.example/upload/cbd739e8560b47e09f75d66e6b82e0e2.jpg",
			"http://images.shop.example/upload/9b7443c68a634276a9e01f8dcdc5ef44.jpg",
			"http://images.shop.example/upload/2837ed77c8a940d89d46ffb70d87d5e8.jpg",
			"http://images.shop.example/upload/cebd030bed9c4764a8cd3fbc46f971c7.jpg",
			"http://images.shop.example/upload/3a250f7681f74d8d8b29b1df2c66c344.jpg"
			};

	public String[] getImageUrls() {
		return imageUrls;
	}
	
	/**
	 * Returns an empty string, not null, when there are no URLs. Otherwise nextInt(length) yields
	 * an index from 0 to length-1, so 0 to 5 for the six entries.
	 */
	public String getRandomImageUrl() {
		if(imageUrls == null || imageUrls.length == 0)
			return "";
		
		return imageUrls[new Random().nextInt(imageUrls.length)];
	}
	
	/**
	 * 读取Asset中的文本数据
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readAssetText(Context context, String fileName) {
		
		// Stays empty if the asset cannot be opened or read, so callers cannot tell a missing file
		// from an empty one.
		String result = "";
		
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();  
	        byte[] buffer = new byte[4096];  
	        while (true) {
	            int c = in.read(buffer);  
	            if (c == -1) {  
	                break; 
	            } else  
	                bos.write(buffer, 0, c);  
	        }
	        // Decoded with the platform default charset, since no charset is passed.
	        result = bos.toString();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
