/*
 * Keeps a list of image paths in memory and mirrors it in a newline-separated text file under the
 * cache directory's images folder, appending one line per record. loadRecords replaces the list
 * from the file. initialize then drops paths whose files no longer exist: it deletes the file and
 * records the remaining paths again. loadRecords must run before initialize, or initialize sees an
 * empty list and leaves an empty file. The setters only hold settings for callers to read.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片记录器：记录拍照/选取的图片路径（保存在缓存目录的记录文件中），并保存图片加载时的默认图片和编码方式
 */
public class PathRecorder {

	/**
	 * Fixed at construction; its parent directory may not exist until ensureDirectories runs.
	 */
	private final File recordFile;
	private final List<String> paths = new ArrayList<String>();
	private int loadingImage;
	private int emptyImage;
	private Bitmap.Config bitmapConfig;

	public PathRecorder(Context context) {
		recordFile = new File(new File(context.getCacheDir(), "images"), "paths");
	}

	/** 下载期间显示的图片 */
	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	/** 图片地址为空或错误时显示的图片 */
	public void setEmptyImage(int resId) {
		emptyImage = resId;
	}

	/** 图片的编码方式 */
	public void setBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	/** 记录一张图片的路径并写入记录文件 */
	public void record(String path) {
		// The path joins the in-memory list before the write, so it stays listed even if the
		// append to the file fails.
		paths.add(path);
		ensureDirectories();
		try {
			FileWriter writer = new FileWriter(recordFile, true);
			writer.write(path + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 从记录文件读入已记录的路径 */
	public void loadRecords() {
		paths.clear();
		if (!recordFile.exists()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(recordFile));
			String line;
			while ((line = reader.readLine()) != null) {
				// Empty lines are skipped, so an empty recorded path is gone after a reload.
				if (line.length() > 0) {
					paths.add(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 创建记录文件所在目录 */
	public void ensureDirectories() {
		recordFile.getParentFile().mkdirs();
	}

	/** 去掉文件已不存在的记录，并重写记录文件 */
	public void initialize() {
		List<String> kept = new ArrayList<String>();
		for (String path : paths) {
			if (new File(path).exists()) {
				kept.add(path);
			}
		}
		paths.clear();
		recordFile.delete();
		for (String path : kept) {
			record(path);
		}
	}
}
