/*
 * Moves settings between the default shared preferences and WatchFaceExchange objects.
 * saveSettings writes each standard field under a key taken from string resources and hands the
 * extra properties to PreferenceSyncListener. loadSettings reads the same keys, using integer
 * resources as defaults, and adds the face option lists and any stored extra values. A renderer
 * built without context supplies the face options and the list of extra preferences.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import net.talvezo.wear.intent_conn.extra.ExtraPreference;
import net.talvezo.wear.intent_conn.extra.ExtraProperties;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;
import net.talvezo.aw.watchface.mv08.R;

public class SettingsStore {
	
	private final static String TAG = SettingsStore.class.getSimpleName();
	/**
	 * Package-visible so that PreferenceSyncListener writes through these same preferences.
	 */
	final SharedPreferences preferences;
	/**
	 * Constructed with null arguments only to reach its data store and option lists.
	 */
	private final Face01Renderer watchFaceData = new Face01Renderer(null, null, null, null);
	private final ResourceHelper resourceHelper;
	
	public SettingsStore(Context ctx) {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		this.resourceHelper = new ResourceHelper(ctx);
	}
	
	/**
	 * Returns "" for null or empty input. Otherwise it joins the items with commas and drops the
	 * trailing one; for example, {"A","B"} gives "A,B".
	 */
	private String joinWithCommas(String[] contents) {
		if (contents == null || contents.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String content : contents) {
			sb.append(content);
			sb.append(",");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}
	
	public Face01Renderer getWatchFaceData() {
		return watchFaceData;
	}

	/**
	 * Each value gets its own edit and synchronous commit. Command, package name, build model,
	 * watchface number and option lists are not stored.
	 */
	public void saveSettings(WatchFaceExchange exchange) {
		int screenLifeTimeSeconds = exchange.screenLifeTimeSeconds;
		preferences
			.edit()
			.putInt(resourceHelper.getStringResource(R.string.pref_watchfaces_enable_always_on_key), screenLifeTimeSeconds)
			.commit();
		
		int brightness = exchange.brightness;
		preferences
			.edit()
			.putInt(resourceHelper.getStringResource(R.string.preference_wear_watch_face_brightness_key), brightness)
			.commit();
		
		int brightnessOfColorMode = exchange.brightnessOfColorMode;
		preferences
			.edit()
			.putInt(resourceHelper.getStringResource(R.string.preference_wear_watch_face_color_mode_brightness_key), brightnessOfColorMode)
			.commit();
			
		int brightnessOfDimmedMode = exchange.brightnessOfDimmedMode;
		preferences
			.edit()
			.putInt(resourceHelper.getStringResource(R.string.preference_wear_watch_face_dimmed_mode_brightness_key), brightnessOfDimmedMode)
			.commit();
		
		String faceType = exchange.faceType;
		preferences
			.edit()
			.putString(resourceHelper.getStringResource(R.string.preference_wear_open_watchface_selection_key), faceType)
			.commit();

		int cardPeekMode = exchange.cardPeekMode;
		preferences
				.edit()
				.putInt(resourceHelper.getStringResource(R.string.pref_watch_face__card_peek_mode_key), cardPeekMode)
				.commit();

		int cardPeekOpacityMode = exchange.cardPeekOpacityMode;
		preferences
				.edit()
				.putInt(resourceHelper.getStringResource(R.string.pref_watch_face__card_peek_opacity_mode_key), cardPeekOpacityMode)
				.commit();

		int cardAmbientPeekMode = exchange.cardAmbientPeekMode;
		preferences
				.edit()
				.putInt(resourceHelper.getStringResource(R.string.pref_watch_face__card_peek_ambient_peek_mode_key), cardAmbientPeekMode)
				.commit();

		ExtraProperties extraProperties = exchange.extras;
		FaceSettings dataStore = watchFaceData.getDataStore();
		// Every extra property is passed to the listener, which keeps only names known to the face
		// settings.
		extraProperties.forEach(new PreferenceSyncListener(this, dataStore, extraProperties));
	}
	
	/**
	 * Returns a new exchange carrying the initializer command and this device's model. Any
	 * preference that is absent falls back to its integer resource default.
	 */
	public WatchFaceExchange loadSettings() {
		WatchFaceExchange exchange = new WatchFaceExchange();
		String key = resourceHelper.getStringResource(R.string.pref_watchfaces_enable_always_on_key);
		int defValue = resourceHelper.getIntResource(R.integer.pref_watchfaces_enable_always_on_default_value);
		int screenLifeTimeSeconds = preferences.getInt(key, defValue);
		exchange.screenLifeTimeSeconds = screenLifeTimeSeconds;
		
		key = resourceHelper.getStringResource(R.string.preference_wear_watch_face_brightness_key);
		defValue =	resourceHelper.getIntResource(R.integer.preference_wear_watch_face_brightness_default_value);
		int brightness = preferences.getInt(key, defValue);
		exchange.brightness = brightness;
		
		key = resourceHelper.getStringResource(R.string.preference_wear_watch_face_color_mode_brightness_key);
		defValue =	resourceHelper.getIntResource(R.integer.preference_wear_watch_face_color_mode_brightness_default_value);
		int brightnessOfColorMode = preferences.getInt(key, defValue);
		exchange.brightnessOfColorMode = brightnessOfColorMode;
			
		key = resourceHelper.getStringResource(R.string.preference_wear_watch_face_dimmed_mode_brightness_key);
		defValue =	resourceHelper.getIntResource(R.integer.preference_wear_watch_face_dimmed_mode_brightness_default_value);
		int brightnessOfDimmedMode = preferences.getInt(key, defValue);
		exchange.brightnessOfDimmedMode = brightnessOfDimmedMode;

		key = resourceHelper.getStringResource(R.string.pref_watch_face__card_peek_mode_key);
		defValue = resourceHelper.getIntResource(R.integer.pref_watch_face__card_peek_mode_default_value);
		int cardPeekMode = preferences.getInt(key, defValue);
		exchange.cardPeekMode = cardPeekMode;

		key = resourceHelper.getStringResource(R.string.pref_watch_face__card_peek_opacity_mode_key);
		defValue = resourceHelper.getIntResource(R.integer.pref_watch_face__card_peek_opacity_mode_default_value);
		int cardPeekOpacityMode = preferences.getInt(key, defValue);
		exchange.cardPeekOpacityMode = cardPeekOpacityMode;

		key = resourceHelper.getStringResource(R.string.pref_watch_face__card_peek_ambient_peek_mode_key);
		defValue = resourceHelper.getIntResource(R.integer.pref_watch_face__card_peek_ambient_peek_mode_default_value);
		int cardAmbientPeekMode = preferences.getInt(key, defValue);
		exchange.cardAmbientPeekMode = cardAmbientPeekMode;

		// Option names and values come from the face settings, not from preferences, so they
		// follow the built-in list.
		String[] watchfaces = watchFaceData.getEntryNames();
		String[] watchfaceNumbers = watchFaceData.getEntryValues();
		String defaultFaceType = watchFaceData.getFaceType();
		
		String watchfaceNames = joinWithCommas(watchfaces);
		String watchfaceValues = joinWithCommas(watchfaceNumbers);
		key = resourceHelper.getStringResource(R.string.preference_wear_open_watchface_selection_key);
		// When no face type has been saved, it defaults to the face settings' default value.
		String faceType = preferences.getString(key, defaultFaceType);
		exchange.faceType = faceType;
		exchange.faceTypeEntryNames = watchfaceNames;
		exchange.faceTypeEntryValues = watchfaceValues;
		
		List<ExtraPreference> prefs = watchFaceData.getDataStore().getSettingsList();
		// Cleared so that the extras hold only values found in preferences.
		exchange.extras.clear();
		for (ExtraPreference preference : prefs) {
			final String oldKey = preference.getKey();
			// Stored keys are prefix + preference key + "_value", and the extras entry drops the
			// prefix. For example, key "k" is read from prefix + "k_value" and put as "k_value".
			key = oldKey + "_value";
			key = exchange.extras.getPrefix() + key;
			String value = preferences.getString(key, null);
			// Preferences with no stored string are left out of the extras.
			if (value != null) {
				exchange.extras.put(oldKey + "_value", value);
			}
		}
		return exchange;
	}
}
