/*
 * Keeps at most one verified patch and remembers its name and md5 in private preferences. init
 * must come first, since every other method uses the stored context. downloadHotfix starts one
 * pool task per new patch, writing into a name.tmp file. onHotfixDownSuccess, given that temp path
 * when a download ends, checks the md5, renames the file and records it, and loadHotFixPaths later
 * forgets the record if the file is gone or changed. The downloading map links the two steps under
 * a lock, as they can run on different threads.
 */
package com.dalsaza.libs.core.utils.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import app.utils.Logger;
import app.utils.StorageUtil;
import app.utils.ThreadPoolManager;
import convert.DownloadListener;
import convert.DownloadTask;

/**
 * Hot-fix manager: downloads the patches meant for this app, verifies each against its md5 and records
 * the verified one. Directories such as "/jalviria/hotfix/1.0" are taken relative to external
 * storage, or to the app's files folder when no card is mounted.
 */
public class HotFixProtecter {

	private static final String TAG = "HotFixProtecter";
	private static final String PREFS_NAME = "hotfix";
	private static final String KEY_TAG = "hotfix_tag";
	private static final String KEY_MD5 = "hotfix_md5";
	/** A patch is downloaded beside its final name and renamed once verified. */
	private static final String TEMP_SUFFIX = ".tmp";

	private static HotFixProtecter instance;

	private Context context;
	/** Name of the recorded patch, null when there is none. */
	private String hotFixTag;
	/** Patches being downloaded, by the path of their download file. */
	private final HashMap<String, HotFixVo> downloading = new HashMap<String, HotFixVo>();

	public static synchronized HotFixProtecter getInstance() {
		if (instance == null) {
			instance = new HotFixProtecter();
		}
		return instance;
	}

	/**
	 * Must run before the other methods; reads the recorded patch.
	 */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		// hotFixTag mirrors KEY_TAG; both are changed together in loadHotFixPaths and
		// onHotfixDownSuccess.
		hotFixTag = prefs().getString(KEY_TAG, null);
	}

	public String getHotFixTag() {
		return hotFixTag;
	}

	/**
	 * Checks the recorded patch in dir. A missing or damaged patch is forgotten, so the next
	 * update check downloads it again.
	 */
	public void loadHotFixPaths(String dir) {
		if (hotFixTag == null) {
			return;
		}
		File patch = new File(resolveDir(dir), hotFixTag);
		// md5 returns "" for an unreadable file, which does not equal a stored hex digest, so that
		// case also counts as damaged.
		if (patch.isFile() && md5(patch).equalsIgnoreCase(prefs().getString(KEY_MD5, ""))) {
			Logger.logInfo(TAG, "hotfix patch loaded: " + patch.getPath());
		} else {
			Logger.logInfo(TAG, "hotfix patch missing or damaged: " + patch.getPath());
			prefs().edit().remove(KEY_TAG).remove(KEY_MD5).commit();
			hotFixTag = null;
		}
	}

	/**
	 * Downloads each patch of hotfixMap (name to patch, see HotFixParser) into dir in the
	 * background; the recorded patch is skipped. listener hears every download.
	 */
	public void downloadHotfix(HashMap<String, HotFixVo> hotfixMap, String dir, DownloadListener listener) {
		File folder = resolveDir(dir);
		folder.mkdirs();
		String recordedMd5 = prefs().getString(KEY_MD5, null);
		for (HotFixVo vo : hotfixMap.values()) {
			// A patch whose md5 equals the recorded one is already on disk; when nothing is
			// recorded, recordedMd5 is null and every patch is fetched.
			if (vo.getMd5() != null && vo.getMd5().equalsIgnoreCase(recordedMd5)) {
				continue;
			}
			DownloadTask task = new DownloadTask(vo.getName(),
					new File(folder, vo.getName() + TEMP_SUFFIX).getPath());
			synchronized (downloading) {
				// Registered before the task starts so onHotfixDownSuccess can find it even if the
				// download finishes at once.
				downloading.put(task.getFilePath(), vo);
			}
			ThreadPoolManager.getInstance().execute(new HotFixDownloadRunnable(vo.getUrl(), task, listener));
		}
	}

	/**
	 * Verifies a downloaded patch against its md5; a good one gets its final name in dir and
	 * becomes the recorded patch, a bad one is deleted.
	 */
	public void onHotfixDownSuccess(String filePath, String dir) {
		HotFixVo vo;
		synchronized (downloading) {
			// remove lets each temp path succeed at most once; an unknown or repeated path returns
			// null and is ignored.
			vo = downloading.remove(filePath);
		}
		if (vo == null) {
			return;
		}
		File download = new File(filePath);
		// Compared ignoring case because md5 yields lower-case hex; a patch with a null md5 never
		// matches and is deleted.
		if (!md5(download).equalsIgnoreCase(vo.getMd5())) {
			Logger.logInfo(TAG, "hotfix patch md5 mismatch: " + vo.getName());
			download.delete();
			return;
		}
		File patch = new File(resolveDir(dir), vo.getName());
		// Clears the target name before the rename; if the rename still fails, the temp file is
		// dropped and nothing is recorded.
		patch.delete();
		if (!download.renameTo(patch)) {
			download.delete();
			return;
		}
		// Recording replaces any previous patch, so only the last verified download is remembered.
		prefs().edit().putString(KEY_TAG, vo.getName()).putString(KEY_MD5, vo.getMd5()).commit();
		hotFixTag = vo.getName();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private File resolveDir(String dir) {
		File root = StorageUtil.isSdcardMounted() ? Environment.getExternalStorageDirectory()
				: context.getFilesDir();
		return new File(root, dir);
	}

	/**
	 * Lower-case hex md5 of the file, "" if it cannot be read.
	 */
	private static String md5(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				digest.update(buffer, 0, n);
			}
			// %032x keeps leading zeros: a digest starting with byte 0x0f would otherwise print
			// only 31 digits.
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (IOException e) {
			return "";
		} catch (NoSuchAlgorithmException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
