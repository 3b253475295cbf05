package app.com.mppplay1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, in one SharedPreferences file: the backend's config, the signed-in user,
 * the coins of each game and the time an ad was last clicked.
 */
public class PreferenceStore {

	private static final String PREF_NAME = "AppPreferences";
	private static final String KEY_AD_CLICK_TIME = "AdClickTime";

	private final SharedPreferences pref;

	public PreferenceStore(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return pref.getString(key, "");
	}

	public void putString(String key, String value) {
		pref.edit().putString(key, value).apply();
	}

	public String getValue(String key) {
		return getString(key);
	}

	public void setValue(String key, String value) {
		putString(key, value);
	}

	// Time of the last ad click, in milliseconds, as text

	public void saveAdClickTime(String time) {
		putString(KEY_AD_CLICK_TIME, time);
	}

	public void setAdClickTime(String time) {
		saveAdClickTime(time);
	}

	public void setLastWatchTime(String time) {
		saveAdClickTime(time);
	}

	public void setLastAdTime(String time) {
		saveAdClickTime(time);
	}

	public String getAdClickTime() {
		return getString(KEY_AD_CLICK_TIME);
	}

	public String getLastWatchTime() {
		return getAdClickTime();
	}

	public String getLastAdTime() {
		return getAdClickTime();
	}

	// The signed-in user, as the sign-in screens store it

	public String getMobile() {
		return getString("Mobile");
	}

	public String getReferCode() {
		return getString("ReferCode");
	}

	public String getUsername() {
		return getString("Username");
	}

	public String getUserKey() {
		return getUsername();
	}

	public String getUserId() {
		return getUsername();
	}
}
