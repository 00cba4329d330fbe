/*
 * attach must run before handleActivityResult, which sets the summary on the preference attach
 * created. The stored id is the only state: the summary shows it on attach and after each accepted
 * pick, and shows nothing until a zone is first picked.
 */
package net.talvezo.timezone_util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import java.util.TimeZone;

import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.timezone_util.ui.TimeZoneSelectorActivity;

/**
 * The time zone item of a settings screen: opens TimeZoneSelectorActivity at the current zone, keeps
 * the picked zone's id in the default SharedPreferences and shows it as the item's summary. The
 * activity hands its onActivityResult to handleActivityResult.
 */
public class TimeZoneHelper {
	/**
	 * Ties a result from TimeZoneSelectorActivity to this helper; the activity forwards every
	 * result, and results with other codes are ignored.
	 */
	static final int REQUEST_TIME_ZONE = 1;
	static final String KEY_TIME_ZONE_ID = "time_zone_id";

	private final Activity activity;
	private final SharedPreferences prefs;
	private Preference preference;

	public TimeZoneHelper(Activity activity) {
		this.activity = activity;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void attach(PreferenceCategory category) {
		preference = new Preference(activity);
		preference.setTitle(R.string.aw_timezone_preference__title);
		preference.setSummary(prefs.getString(KEY_TIME_ZONE_ID, null));
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				Intent intent = new Intent(activity, TimeZoneSelectorActivity.class);
				// The picker opens at the saved zone or, before any pick, at the device's default
				// zone.
				intent.putExtra("CURRENT_TIME_ZONE_ID", prefs.getString(KEY_TIME_ZONE_ID, TimeZone.getDefault().getID()));
				activity.startActivityForResult(intent, REQUEST_TIME_ZONE);
				return true;
			}
		});
		category.addPreference(preference);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or another request's result leaves the saved zone and the summary as
		// they are.
		if (requestCode != REQUEST_TIME_ZONE || resultCode != Activity.RESULT_OK) {
			return;
		}
		String id = data.getStringExtra("TIME_ZONE_ID");
		// apply writes in the background, so the summary updates without waiting for storage.
		prefs.edit().putString(KEY_TIME_ZONE_ID, id).apply();
		preference.setSummary(id);
	}
}
