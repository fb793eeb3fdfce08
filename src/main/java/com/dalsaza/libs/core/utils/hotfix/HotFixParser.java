/*
 * Filters the server's patch list down to those aimed at this install. Each targeting field of a
 * HotFixVo must be empty or equal to the value given to the constructor, and entries without a
 * name or URL are dropped.
 */
package com.dalsaza.libs.core.utils.hotfix;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Hot-fix patch filter: picks the patches meant for this app version, channel, device, user and SDK.
 */
public class HotFixParser {

	private final String version;
	private final String channel;
	private final String deviceId;
	private final String imei;
	private final String userId;
	private final int sdkInt;

	public HotFixParser(String version, String channel, String deviceId, String imei,
			String userId, int sdkInt) {
		this.version = version;
		this.channel = channel;
		this.deviceId = deviceId;
		this.imei = imei;
		this.userId = userId;
		this.sdkInt = sdkInt;
	}

	/**
	 * @return the matching patches by name; empty when the list is null or nothing matches
	 */
	public HashMap<String, HotFixVo> parser(List<HotFixVo> list) {
		HashMap<String, HotFixVo> map = new HashMap<String, HotFixVo>();
		if (list == null) {
			return map;
		}
		for (HotFixVo vo : list) {
			if (vo == null || TextUtils.isEmpty(vo.getName()) || TextUtils.isEmpty(vo.getUrl())) {
				continue;
			}
			// All six conditions must hold; sdkVersion 0 means any SDK, so a patch with 21 matches
			// only when sdkInt is 21.
			if (matches(vo.getAppVersion(), version) && matches(vo.getChannel(), channel)
					&& matches(vo.getDeviceId(), deviceId) && matches(vo.getImei(), imei)
					&& matches(vo.getUserId(), userId)
					&& (vo.getSdkVersion() == 0 || vo.getSdkVersion() == sdkInt)) {
				// Names are keys, so a later entry with the same name replaces an earlier one.
				map.put(vo.getName(), vo);
			}
		}
		return map;
	}

	/**
	 * An empty target matches every value.
	 */
	private boolean matches(String target, String value) {
		return TextUtils.isEmpty(target) || target.equals(value);
	}
}
