package net.talvezo.aw.any_notification.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last location heard, kept in the preferences so that a restarted service still has it.
 * Before any is heard, latitude and longitude are NaN, for which the weather server has no weather.
 */
public class LocationSettings {

	private static final String LATITUDE_KEY = "location_settings_latitude";
	private static final String LONGITUDE_KEY = "location_settings_longitude";
	private static final String LOCATION_NAME_KEY = "location_settings_location_name";

	private final SharedPreferences preferences;

	public LocationSettings(Context context, SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public double getLatitude() {
		// Stored as strings. "NaN" is the fallback when unset, and a stored non-numeric string
		// throws NumberFormatException.
		return Double.parseDouble(preferences.getString(LATITUDE_KEY, "NaN"));
	}

	public double getLongitude() {
		return Double.parseDouble(preferences.getString(LONGITUDE_KEY, "NaN"));
	}

	public String getLocationName() {
		// null until a location has been set.
		return preferences.getString(LOCATION_NAME_KEY, null);
	}

	public void setLocation(String latitude, String longitude, String locationName) {
		// All three values go in one edit, so they change together. apply writes to disk later,
		// but reads see the new values at once.
		preferences.edit().putString(LATITUDE_KEY, latitude).putString(LONGITUDE_KEY, longitude)
				.putString(LOCATION_NAME_KEY, locationName).apply();
	}
}
