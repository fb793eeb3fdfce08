/*
 * Resolves the install channel name in three tiers: a static in-memory copy, then default
 * SharedPreferences, then the name of a META-INF entry inside the installed APK. A value read from
 * the APK is saved to preferences with the current version code. The saved value is used only
 * while that version code still matches, so an upgraded APK is read again.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @ClassName: ChannelUtils
 * @Description: 渠道获取，优先从SharePreferences中取得，如果获取不到，再从APK的META-INF中读取相应的文件
 * 如果获取到了，先进行保存，然后返回相应的
 * 
 */
public class ChannelUtils {

	private static final String CHANNEL_KEY = "cztchannel";

	private static final String CHANNEL_VERSION_KEY = "cztchannel_version";

	/**
	 * Once non-empty, this copy is returned for the rest of the process; while it is empty, every
	 * call repeats the preference and APK lookups.
	 */
	private static String cachedChannel;

	public static String getChannel(Context context) {
		return getChannelOrDefault(context, "");
	}

	/**
	 * defaultVal comes back only when all three sources are empty.
	 */
	public static String getChannelOrDefault(Context context, String defaultVal) {
		String channel = defaultVal;

		if (!TextUtils.isEmpty(cachedChannel)) {
			channel = cachedChannel;
		} else {

			cachedChannel = readSavedChannel(context); // 读取Shared

			if (!TextUtils.isEmpty(cachedChannel)) {

				channel = cachedChannel;

			} else { // 读取该app所对应的apk中的渠道信息

				cachedChannel = readChannelFromApk(context, CHANNEL_KEY);

				if (!TextUtils.isEmpty(cachedChannel)) {
					channel = cachedChannel;
					saveChannel(context, channel); // 将渠道保存
				}

			}

		}

		return channel;
	}

	/**
	 * 渠道保存到SharePreferences中
	 * 
	 * @param context
	 * @param channel
	 */
	private static void saveChannel(Context context, String channel) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString(CHANNEL_KEY, channel);
		editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
		editor.commit();
	}

	/**
	 * @param context
	 * @return String 从SharedPreferences 读取渠道号
	 */
	private static String readSavedChannel(Context context) {

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		int versionCode = getVersionCode(context);
		// -1 from getVersionCode means the package lookup failed, so no saved value is used.
		if (versionCode == -1) {
			return "";
		}

		int savedChannelVersion = pref.getInt(CHANNEL_VERSION_KEY, -1);
		if (savedChannelVersion == -1) {
			return "";
		}

		// A channel saved under another app version is ignored, forcing a fresh read from the APK.
		if (versionCode != savedChannelVersion) {
			return "";
		}

		return pref.getString(CHANNEL_KEY, "");
	}

	/**
	 * @param context
	 * @return 当前的版本号，获取失败时为-1
	 */
	private static int getVersionCode(Context context) {
		int version = -1;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			version = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 从Apk中读取渠道
	 * 
	 * @param context
	 * @param channel
	 * @return
	 */
	private static String readChannelFromApk(Context context, String channel) {
		String ret = "";

		String sourceDir = context.getApplicationInfo().sourceDir; // 获得路径
		String key = "META-INF/" + channel;

		ZipFile zipFile = null;

		try {
			zipFile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipFile.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				// Only the first entry whose name starts with META-INF/cztchannel is used, and the
				// channel is taken from its name, not its contents.
				if (entryName.startsWith(key)) {

					ret = entryName;
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The channel is everything after the first underscore: META-INF/cztchannel_abc_2 gives
		// abc_2. A name with no underscore, a name with only a trailing one, or no matching entry
		// gives an empty string.
		String[] split = ret.split("_");
		if (split != null && split.length >= 2) {
			return ret.substring(split[0].length() + 1);
		} else {
			return "";
		}
	}
}
