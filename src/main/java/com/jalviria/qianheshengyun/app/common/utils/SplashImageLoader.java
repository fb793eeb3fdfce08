/*
 * Manages the splash image, which is kept on external storage as two files. As an image-loading
 * listener, it shows the first file or the bundled drawable on start, cancel and failure. On
 * success it notifies the stored callback and saves the bitmap as the second file. The static
 * showImage decides on each launch whether to show the cached second file, load it again or drop
 * it. ImageDownloadThread fills the first file.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import app.constants2.PathConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SplashImageLoader extends SimpleImageLoadingListener {
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		// Shows the cached first image, or the default drawable if that cannot be decoded, while
		// the load runs. needDownload is false, so no download starts from here.
		showFirstImage((ImageView)view, "", R.drawable.image_splash, false );
		
		super.onLoadingStarted(imageUri, view);
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		showFirstImage((ImageView)view, "", R.drawable.image_splash, false );
		
		super.onLoadingCancelled(imageUri, view);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		showFirstImage((ImageView)view, "", R.drawable.image_splash, false );
		
		// Deletes the second image, so the next showImage call with an unchanged URL finds no
		// bitmap and loads from the network again.
		FileUtil.deleteFile(new File(secondImagePath));
		
		super.onLoadingFailed(imageUri, view, failReason);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadCallback != null)
			loadCallback.loadComplete();
		
		saveBitmap(imageDir.toString(), secondImageName,loadedImage);
	}

	public static final File imageDir = new File(Environment.getExternalStorageDirectory() + PathConfig.imagePath);
	public static final String firstImageName = "splash_imgfirst";
	public static final String secondImageName = "splash_imgsecond";

	public static final String firstImagePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
			.append(File.separator).append(PathConfig.dataRoot).append(File.separator)
			.append(PathConfig.imageFolder).append(File.separator).append(firstImageName).toString();
	public static final String secondImagePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
			.append(File.separator).append(PathConfig.dataRoot).append(File.separator)
			.append(PathConfig.imageFolder).append(File.separator).append(secondImageName).toString();;
	
	private static void ensureImageDir() {
		File dir = new File(imageDir.toString());
		if(!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	/**
	 * The directory is created before the thread starts because the thread writes its file
	 * straight into it. This method returns without waiting for the download.
	 */
	public static void startDownload(String imageUserUrl) {
		ensureImageDir();
		
		new ImageDownloadThread(imageUserUrl).start();
	}
	
	private static LoadCallback loadCallback;
	public interface LoadCallback {
		void loadComplete();
	}
	
	public void showFirstImage(ImageView imageView, String imageUserUrl,
			int defaultImgResId, boolean needDownload) {

		if (imageView != null) {
			
			Bitmap bitmap = loadBitmap(firstImagePath);
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(defaultImgResId);
			}
			
			if(needDownload && !TextUtils.isEmpty(imageUserUrl))
				startDownload(imageUserUrl);
		}
	}
	
	/**
	 * If the URL differs, the cached second file is deleted and the new URL is loaded. If the URL
	 * and version code are both unchanged, a cached bitmap is shown at once and the callback
	 * fires; with no cached bitmap, the URL is loaded instead. If only the version code changed,
	 * the file is deleted and nothing is shown. An empty URL never triggers a load.
	 */
	public static void showImage(ImageView imageView, String docTempUrl, boolean isUrlDifferent, boolean isApkCodeChange, LoadCallback loadCallback) {
		
		// Decoded before any deletion below, so it reflects the file as it was on entry. It is
		// only used in the unchanged branch.
		Bitmap bitmap = SplashImageLoader.loadBitmap(secondImagePath);
		
		if(isUrlDifferent) {
			FileUtil.deleteFile(new File(secondImagePath));
			
			if(!TextUtils.isEmpty(docTempUrl))
				ImageLoader2.displayImage(docTempUrl, imageView, new SplashImageLoader());
		} else {
			
			if(!isApkCodeChange) {
				if(bitmap != null) { // 显示图片
					imageView.setImageBitmap(bitmap);
					if(loadCallback != null)
						loadCallback.loadComplete();
				} else {
						
					if(!TextUtils.isEmpty(docTempUrl))
						ImageLoader2.displayImage(docTempUrl, imageView, new SplashImageLoader());
				}
			} else {
				FileUtil.deleteFile(new File(secondImagePath));
			}
			
		}
		
		// Stored for onLoadingComplete, which calls it when a load started through this class
		// succeeds. A null callback replaces any earlier one.
		SplashImageLoader.loadCallback = loadCallback;
	}

	/**
	 * Writes the bitmap as PNG into filePath/fileName after creating the image directory. PNG
	 * ignores the quality value of 100.
	 */
	public void saveBitmap(String filePath, String fileName, Bitmap bitmap) {
		ensureImageDir();
		  BufferedOutputStream os = null;
		  try {
		      File file = new File(filePath, fileName);
		      int size = 2048;
		      os = new BufferedOutputStream(new FileOutputStream(file), size);
		      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		  } catch (FileNotFoundException e) {
		      e.printStackTrace();
		  }finally{
		      try {
		          os.flush();
		          os.close();
		      } catch (Exception e) {
		      }
		  }
	}
	/**
	 * Load image, decode it to bitmap and return the bitmap
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap loadBitmap(String filePath) {
	    // Returns null if the file is missing or BitmapFactory cannot decode it.
	    Bitmap b = null;
	    FileInputStream fs = null;
	    try {
	        fs = new FileInputStream(filePath);
	        b = BitmapFactory.decodeStream(fs);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if (fs != null) {
	                fs.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return b;
	}
	
	/**
     * 
     * @param v1
     * @param v2
     * @return 0代表相等，1代表v1较大，2代表v2较大，其他情况返回-1
     */
	public static int compareVersion(String v1, String v2) { 
        // Splits both strings on dots and walks the longer one, counting missing parts of the
        // shorter as 0. For example, "1.2" vs "1.2.0" gives 0, "1.10" vs "1.9" gives 1, and "1.2"
        // vs "1.3" gives 2. A null input or a non-numeric part gives -1.
        String bigger = "";
        if (v1 != null && v2 != null) {
            String[][] version = new String[2][]; 
            version[0] = v1.split("\\.");
            version[1] = v2.split("\\.");
            int[] length = new int[]{version[0].length, version[1].length};
            if (length[0] > 0 && length[1] > 0) {
                int position =  length[0] > length[1] ? 0 : 1;
                int shoter = position == 0 ? 1 : 0;

                for (int i = 0; i < length[position]; i++) {
                    try {
                            int larger = Integer.valueOf(version[position][i]);
                            int smaller = i < length[shoter] ? Integer.valueOf(version[shoter][i]) : 0;
                            if (larger > smaller) {
                                     bigger = (position == 0) ? v1 : v2; 
                                     break;
                            } else if (smaller > larger){
                                     bigger = (shoter == 0) ? v1 : v2; 
                                     break;
                            }
                            bigger = "=";
                    } catch (Exception e) {
                            bigger = "";
                            break;
                    }
                }
            }
        }
        
        // The larger version is held as its own string and matched back to v1 or v2. "=" means all
        // parts were equal, and "" means no result.
        return bigger.equals(v1) ? 1 : (bigger.equals(v2) ? 2 : (bigger.equals("=") ? 0 : -1));
	}
}
