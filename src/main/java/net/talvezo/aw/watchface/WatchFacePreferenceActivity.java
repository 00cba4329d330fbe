/*
 * Shows a settings screen for a connected watch face and keeps it in step with the state the watch
 * reports. onCreate loads preferences from XML, attaches click and change listeners that are each
 * given this activity, and removes the face selection and brightness sliders from the condition
 * category, which starts disabled with a disconnected title. Between onResume and onPause the
 * activity listens for watch face exchange broadcasts and holds a connection through
 * IntentConnHelper. applyWatchState lets listener classes pass received state to updateWatchState,
 * which stores it, fills in values, re-adds hidden preferences and builds extra list preferences.
 * sendWatchState and requestWatchState send messages built by WatchFaceMessages over that
 * connection.
 */
package net.talvezo.aw.watchface;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.wear.intent_conn.ConnectionListener;
import net.talvezo.wear.intent_conn.IntentConnHelper;
import net.talvezo.wear.intent_conn.extra.ExtraPreferenceDefinition;
import net.talvezo.wear.intent_conn.extra.ExtraProperties;
import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.aw.watchface.preference.SeekBarPreference;
import net.talvezo.aw.watchface.exchange.WatchFaceExchangeReceiver;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;
import net.talvezo.aw.watchface.face01.ResourceHelper;
import net.talvezo.debug.log.DebugLog;
import net.talvezo.timezone_util.TimeZoneHelper;

public class WatchFacePreferenceActivity extends PreferenceActivity {

	private static final String TAG = WatchFacePreferenceActivity.class.getSimpleName();
	
	/**
	 * Default shared preferences; addExtraPreferences writes values reported by the watch into
	 * them.
	 */
	SharedPreferences prefs;
	/**
	 * Last state received from the watch, null until the first updateWatchState call;
	 * sendWatchState sends it as stored.
	 */
	WatchFaceExchange watchState;
	/**
	 * The condition category; preferences that depend on the watch are removed from it and added
	 * back here.
	 */
	PreferenceCategory category;
	WatchFaceManager watchFaceManager;
	AppConstants conditionHandler;
	ResourceHelper stringFormatter;
	IntentConnHelper connectionManager;
	
	SeekBarPreference brightnessPreference;
	SeekBarPreference colorBrightnessPreference;
	SeekBarPreference dimmedBrightnessPreference;
	
	static final void log(String msg) {
		DebugLog.log(TAG, msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created here but only connected in onResume and disconnected in onPause.
		connectionManager = new IntentConnHelper(this);
		stringFormatter = new ResourceHelper(this);
		
		this.setTitle(R.string.app_name);
		

		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.watchFaceManager = new WatchFaceManager(this);
		this.conditionHandler = new AppConstants(this);
		this.addPreferencesFromResource(R.xml.preference_screen);
		watchFaceManager.setUp();
		// Looked up with the same key that setDisconnectedState and updateWatchState use for the
		// condition preference.
		category = (PreferenceCategory) findPreference(getText(R.string.preference_category_wear_condition_key));
		
		conditionHandler.init();
		{
			final Preference p = findPreference(getText(R.string.preference_license_key));
			p.setOnPreferenceClickListener(new LicenseClickListener(this));
		}

		{
			Preference p = findPreference(getText(R.string.preference_watch_face_shop_key));
			p.setOnPreferenceClickListener(new WatchFaceShopClickListener(this));
		}

		lifeTimePreference = (ListPreference) findPreference(getText(R.string.pref_screen_life_time_seconds_key));
		lifeTimePreference.setOnPreferenceChangeListener(new LifeTimeChangeListener(this));

		peekModePreference = (ListPreference) findPreference(getText(R.string.pref_watch_face__card_peek_mode_key));
		peekModePreference.setOnPreferenceChangeListener(new PeekModeChangeListener(this));

		peekOpacityPreference = (ListPreference) findPreference(getText(R.string.pref_watch_face__card_peek_opacity_mode_key));
		peekOpacityPreference.setOnPreferenceChangeListener(new PeekOpacityChangeListener(this));

		ambientPeekPreference = (ListPreference) findPreference(getText(R.string.pref_watch_face__card_peek_ambient_peek_mode_key));
        ambientPeekPreference.setOnPreferenceChangeListener(new AmbientPeekChangeListener(this));
		
        // Until state arrives the condition title shows the disconnected text and the category is
        // disabled.
        setDisconnectedState();
        {
        	watchFacePreference = (ListPreference) findPreference(getText(R.string.pref_watch_face_selection_key));

    		// Until the watch sends its face types the list holds a single AUTO entry with value
    		// 0, so the preference has a valid selected value.
    		watchFacePreference.setEntries(new CharSequence[] {"AUTO"});
    		watchFacePreference.setEntryValues(new CharSequence[] {"0"});
    		watchFacePreference.setValue("0");
    		watchFacePreference.setOnPreferenceChangeListener(new WatchFaceSelectionChangeListener(this));

    		// Removed here; updateWatchState adds it back only when the watch reports at least two
    		// face types.
    		category.removePreference(watchFacePreference);
        	
    		// The three brightness sliders are removed here; updateWatchState re-adds the
    		// colour-mode slider and, unless the watch is in its list, the dimmed-mode slider.
    		brightnessPreference = (SeekBarPreference)findPreference(getText(R.string.preference_wear_watch_face_brightness_key));
    		brightnessPreference.setOnPreferenceChangeListener(new BrightnessChangeListener(this));
    		category.removePreference(brightnessPreference);
    		
    		colorBrightnessPreference = (SeekBarPreference)findPreference(getText(R.string.preference_wear_watch_face_color_mode_brightness_key));
    		colorBrightnessPreference.setOnPreferenceChangeListener(new ColorBrightnessChangeListener(this));
    		category.removePreference(colorBrightnessPreference);

    		dimmedBrightnessPreference = (SeekBarPreference)findPreference(getText(R.string.preference_wear_watch_face_dimmed_mode_brightness_key));
    		dimmedBrightnessPreference.setOnPreferenceChangeListener(new DimmedBrightnessChangeListener(this));
    		category.removePreference(dimmedBrightnessPreference);
    		
    		final Preference watchFaceSelectionPref = findPreference(getText(R.string.preference_wear_open_watchface_selection_key));
    		// The summary resource is formatted with an empty string as its argument.
    		watchFaceSelectionPref.setSummary(stringFormatter.getStringResource(
    				R.string.preference_wear_open_watchface_selection_summary,
    				""));
    		watchFaceSelectionPref.setOnPreferenceClickListener(new OpenWatchFaceSelectionClickListener(this));

    		
    		final Preference openWatchSettingPref = findPreference(getText(R.string.preference_wear_open_watch_setting_key));
    		openWatchSettingPref.setOnPreferenceClickListener(new OpenWatchSettingClickListener(this));

    		final Preference uninstallThisAppPref = findPreference(getText(R.string.preference_uninstall_this_app_key));
    		uninstallThisAppPref.setOnPreferenceClickListener(new UninstallClickListener(this));
    		
    		
    		final Preference rateThisAppPref = findPreference(getText(R.string.preference_rate_this_app_key));
    		rateThisAppPref.setOnPreferenceClickListener(new RateClickListener(this));
        	
        }

        timeZoneHelper = new TimeZoneHelper(this);
        timeZoneHelper.attach(category);
		
	}

	
	private TimeZoneHelper timeZoneHelper;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			timeZoneHelper.handleActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Undoes what onResume set up; the receiver must have been registered there, or
		// unregisterReceiver throws IllegalArgumentException.
		unregisterReceiver(watchStateListener);
		watchFaceManager.stop();
		connectionManager.disconnect();
	}


	@Override
	protected void onResume() {
		super.onResume();
		watchFaceManager.start();
		registerReceiver(watchStateListener,
				new IntentFilter("net.talvezo.aw.watchface.protocol.ACTION_WATCH_FACE_EXCHANGE"));
		// The receiver is registered before connecting, so exchange broadcasts that follow the
		// connection can be received.
		connectionManager.connect(connectionListener);
	}

	/**
	 * Created with the activity, so it already exists when onResume registers it.
	 */
	private final WatchFaceExchangeReceiver watchStateListener = new WatchStateReceiver(this);

	
	final void setDisconnectedState() {
		final Preference conditionPreference =
				findPreference(getText(R.string.preference_category_wear_condition_key));
		conditionPreference.setTitle(stringFormatter
				.getStringResource(R.string.preference_category_wear_condition_title,
					getText(R.string.preference_category_wear_condition_disconnected)));
		conditionPreference.setEnabled(false);
	}
	
	private ListPreference lifeTimePreference = null;
	private ListPreference watchFacePreference = null;
	
	private ListPreference peekModePreference = null;
	private ListPreference peekOpacityPreference = null;
	private ListPreference ambientPeekPreference = null;

	// Gives the listener classes access to updateWatchState.
	static void applyWatchState(WatchFacePreferenceActivity activity, WatchFaceExchange watchState) {
		activity.updateWatchState(watchState);
	}
	
	private void updateWatchState(WatchFaceExchange watchState) {
		// Everything runs inside one try block, so an exception stops the remaining steps while
		// earlier assignments, such as watchState, stay in place.
		try {
			this.watchState = watchState;
			
			final Preference conditionPreference =
					findPreference(getText(R.string.preference_category_wear_condition_key));
			conditionPreference.setTitle(stringFormatter
					.getStringResource(R.string.preference_category_wear_condition_title,
						getText(R.string.preference_category_wear_condition_connected)));
			conditionPreference.setEnabled(true);
			
			final String watchName = watchState.buildModel;
			// Replaces the title just set by appending the model, e.g. connected text + " 'X' "; a
			// null buildModel shows the word null here, while watchNameUpperCase below becomes
			// empty.
			findPreference(getText(R.string.preference_category_wear_condition_key))
					.setTitle(stringFormatter
					.getStringResource(R.string.preference_category_wear_condition_title,
						getText(R.string.preference_category_wear_condition_connected)
						+ " '" + watchName + "' "));
			
			// Values are turned into strings to match the ListPreference entry values, e.g. 15
			// becomes "15".
			this.lifeTimePreference.setValue(String.valueOf(watchState.screenLifeTimeSeconds));
			
			this.peekModePreference.setValue(String.valueOf(watchState.cardPeekMode));
			this.peekOpacityPreference.setValue(String.valueOf(watchState.cardPeekOpacityMode));
			this.ambientPeekPreference.setValue(String.valueOf(watchState.cardAmbientPeekMode));
			
			String watchNameUpperCase =
					null == watchName ? "" : watchName.toUpperCase();
		
			// Watches named here get no dimmed-brightness slider; the name is upper-cased first,
			// so "Gear Live" also matches.
			String[] readyAmbientModeNoDimmedModeWatchList = {
					"GEAR LIVE",
			};
			List<String> gear = new ArrayList<String>();
			for (String w: readyAmbientModeNoDimmedModeWatchList) {
				gear.add(w);
			}
					
			// The presence check keeps repeated updates from adding the slider twice.
			if (category.findPreference(this.colorBrightnessPreference.getKey()) == null) {
				category.addPreference(colorBrightnessPreference);
			}
			if (!gear.contains(watchNameUpperCase)) {
			if (category.findPreference(this.dimmedBrightnessPreference.getKey()) == null) {
				category.addPreference(dimmedBrightnessPreference);
			}
			}
			this.brightnessPreference.setCurrentValue(watchState.brightness, false);
			this.colorBrightnessPreference.setCurrentValue(watchState.brightnessOfColorMode, false);
			this.dimmedBrightnessPreference.setCurrentValue(watchState.brightnessOfDimmedMode, false);
			
			// Names and values are comma-separated and matched by position; "Auto,Digital" with
			// "0,1" gives two entries and shows the list, while a single name leaves it hidden.
			String[] names = watchState.faceTypeEntryNames.split(",");
			String[] values = watchState.faceTypeEntryValues.split(",");
			watchFacePreference.setEntries(names);
			watchFacePreference.setEntryValues(values);
			watchFacePreference.setValue(watchState.faceType);
			if (names.length >= 2) category.addPreference(watchFacePreference);
			
			addExtraPreferences(watchState.extras);
			
			{
				conditionHandler.updateWatchName(watchNameUpperCase);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void sendWatchState() {
		connectionManager.sendIntent(WatchFaceMessages.createStateMessage(this, watchState));
		
	}
	private final ConnectionListener connectionListener = new WatchConnectionListener(this);
	
	/**
	 * Builds one ListPreference for each key listed under extra_preference_key in the watch
	 * extras; a null list adds nothing.
	 */
	private void addExtraPreferences(final ExtraProperties extraInformation) {
		final List<String> list = extraInformation.getStringList("extra_preference_key");
		if (null != list) {
			for (final String prefKey: list) {
				final ExtraPreferenceDefinition util = new ExtraPreferenceDefinition(prefKey);
				util.load(extraInformation);
				final String key = util.getKey();
				final String title = util.getTitle();
				final String summary = util.getSummary();
				final String[] entryValues = util.getEntryValues();
				final String defaultValue = util.getDefaultValue();
				final String[] entries = util.getEntries();
				final List<String> formattedEntries = new ArrayList<String>();
				for (String entry: entries) {
					// Each <br> in an entry label becomes a line break, e.g. "Low<br>battery"
					// shows on two lines.
					formattedEntries.add(entry.replaceAll("<br>" , "\n"));
				}
				
				// Only keys not yet in the category get a preference, so repeated updates neither
				// duplicate nor refresh existing ones.
				if (null == category.findPreference(key)) {
					final String preStored =
							extraInformation.getString(key  + "_value");
					// A stored "<key>_value" from the watch overwrites the local preference before
					// the list is created, so it shows the watch's current choice; commit writes
					// synchronously.
					if (null != preStored) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString(key, preStored);
						editor.commit();
					}
					
					final ListPreference p = new ListPreference(
							getActivityContext());
					p.setKey(key);
					p.setTitle(title);
					p.setSummary(summary);
					p.setEnabled(true);
					p.setDefaultValue(defaultValue);
					p.setEntryValues(entryValues);
					p.setEntries(
							formattedEntries.toArray(new String[0]));
					p.setSelectable(true);
					p.setOnPreferenceChangeListener(new ExtraPreferenceChangeListener(this));
					this.category.addPreference(p);
				}
			}
		}
	}
	
	private Context getActivityContext() {
		return WatchFacePreferenceActivity.this;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
        // Only id 1 yields a dialog, the license text; any other id returns null.
        switch (id) {
        case 1:
            dialog = createLicenseDialog();
        	break;
        default:
        	dialog = null;
            break;
        }
        return dialog;
	}

	private Dialog createLicenseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.preference_option_read_me_txt)
			.setTitle(R.string.preference_license_title)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton(android.R.string.ok, new LicenseDialogClickListener(this));
		return builder.create();
	}

	final void requestWatchState() {
		connectionManager.sendIntent(
				WatchFaceMessages.createRequestMessage(getActivityContext()));
	}
	
	final void uninstallThisApp() {
		// ACTION_DELETE with a package: URI asks the system to uninstall this package.
		final Uri packageURI = Uri.parse("package:" + getPackageName());
		startActivity(new Intent(Intent.ACTION_DELETE, packageURI));
	}
	
	final void rateThisApp() {
		final Intent rateApp =new Intent(Intent.ACTION_VIEW);
		// The market: URI opens the store listing for this package name.
		rateApp.setData(
				Uri.parse("market://details?id="
						+ getPackageName()));
		startActivity(rateApp);
	}
}
