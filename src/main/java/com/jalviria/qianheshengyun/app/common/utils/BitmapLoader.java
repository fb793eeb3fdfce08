/*
 * Downloads an image over HTTP into memory and decodes it, and decodes a local image file at a
 * reduced sample size. Both methods are static, share no state, and return null instead of
 * throwing when anything fails.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * @ClassName: BitmapLoader
 * @Description: 图片下载加载
 * 
 */
public class BitmapLoader {

	/**
	 * Reads the entity's file URL with a GET and a 5-second connect timeout, buffers the whole
	 * body 1 KB at a time, then decodes it. A non-200 status, any exception or bytes the decoder
	 * cannot read all give null.
	 */
	public static Bitmap downloadBitmap(GoodsResponseEntity goodsResponseEntity, Context context) {
		try {
			URL url = new URL(goodsResponseEntity.getFile_url());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			InputStream inStream = conn.getInputStream();
			if (conn.getResponseCode() == 200) {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.close();
				inStream.close();
				byte[] data = outStream.toByteArray();// 获取字节数组
				if (data != null) {
					Bitmap bm = BitmapFactory
							.decodeByteArray(data, 0, data.length);
					return bm;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 读取一个缩放后的图片，限定图片大小
	 * 
	 * @param filePath
	 *            文件路径
	 * @param reqWidth
	 *            要求的最小宽度
	 * @param reqHeight
	 *            要求的最小高度
	 * @return
	 */
	public static final Bitmap decodeSampledBitmap(String filePath,
			int reqWidth, int reqHeight) {
		try {
			// 获取图片的大小
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			BitmapFactory.decodeFile(filePath, options);
			final int width = options.outWidth;
			final int height = options.outHeight;
			float widthScale = 0;
			float hegihtScale = 0;
			// Each scale is source size over required size, set when either side exceeds its
			// limit. For example, 1000x500 against 200x200 gives 5 and 2.5, so the sample size is
			// 5, which the decoder rounds down to a power of two, 4. If neither side exceeds its
			// limit, both stay 0, which the decoder treats as 1.
			widthScale = height > reqHeight ? (float) width / reqWidth : widthScale;
			hegihtScale = height > reqHeight ? (float) height / reqHeight : hegihtScale;
			widthScale = width > reqWidth ? (float) width / reqWidth : widthScale;
			hegihtScale = width > reqWidth ? (float) height / reqHeight : hegihtScale;
			options.inJustDecodeBounds = false;
			options.inSampleSize = (int) Math.max(widthScale, hegihtScale);
			WeakReference<Bitmap> bitmapRef = new WeakReference<Bitmap>(
					BitmapFactory.decodeFile(filePath, options));
			// A failed decode leaves the reference empty, so this call throws and the catch
			// returns null.
			Bitmap bmp = Bitmap.createBitmap(bitmapRef.get(), 0, 0, bitmapRef
					.get().getWidth(), bitmapRef.get().getHeight(),
					null, true);
			return bmp != null ? bmp : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
