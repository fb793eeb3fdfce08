/*
 * Saves and reads three strings (recipient name, telephone and street) in app preferences through
 * PreferenceUtil, each under its own fixed key.
 */
package app.address;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.utils.PreferenceUtil;

public class AddressPrefs {

	public static final String KEY_USERNAME = "inside_address_username";
	public static final String KEY_TELEPHONE = "inside_address_telephone";
	public static final String KEY_STREET = "inside_address_street";

	public static void setUsername(Context context, String username) {
		PreferenceUtil.saveString(context, KEY_USERNAME, username);
	}

	public static String getUsername(Context context) {
		// The getters return an empty string, not null, when the key was never saved, so callers
		// can test isEmpty directly.
		return PreferenceUtil.getString(context, KEY_USERNAME, "");
	}

	public static void setTelephone(Context context, String telephone) {
		PreferenceUtil.saveString(context, KEY_TELEPHONE, telephone);
	}

	public static String getTelephone(Context context) {
		return PreferenceUtil.getString(context, KEY_TELEPHONE, "");
	}

	public static void setStreet(Context context, String street) {
		PreferenceUtil.saveString(context, KEY_STREET, street);
	}

	public static String getStreet(Context context) {
		return PreferenceUtil.getString(context, KEY_STREET, "");
	}
}
