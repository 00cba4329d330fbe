package app;

import app.watchface.WatchFaceLayout;
import net.talvezo.aw.watchface.face01.FaceSettings;
import net.talvezo.prefs.WatchPreferences;
import net.talvezo.render.layer.composite.config.RenderConfig;

/**
 * Settings of the mv08 face: one face type, "0" (AUTO), drawn by WatchFaceLayout, with the extra
 * preferences the face and the watch face service read and every data feed the face shows.
 */
public class DefaultFaceSettings extends WatchPreferences {

	/**
	 * Registers the shared preferences plus FaceSettings.alwaysDrawSetting, the always-draw
	 * setting of face01.
	 */
	public DefaultFaceSettings() {
		addSetting(timeFormatPref);
		addSetting(dateFormatTypePref);
		addSetting(selectBackgroundImagePref);
		addSetting(FaceSettings.alwaysDrawSetting);
		addSetting(alwaysDrawBlackWhitePref);
		addSetting(colorFilterOnBlackWhitePref);
		addSetting(weatherTemperatureUnitPref);
		addSetting(weatherPressureUnitPref);
		addSetting(weatherWindSpeedUnitPref);
		addSetting(gpsMovingSpeedUnitPref);
		addSetting(altitudeUnitPref);
		addSetting(enableHeartRateSensorPref);
		addSetting(hrSensorIntervalSecPref);
		addSetting(enableHrSensorInInvisibleModePref);
		addSetting(stepDetectorSensitivityPref);
	}

	/**
	 * Every profile draws the same layout; it shows seconds, so it ticks.
	 */
	@Override
	public RenderConfig createSetting(String profileName) {
		// profileName is not read, so any name gets the same config, including unknown ones.
		RenderConfig config = new RenderConfig();
		config.sourceClass = WatchFaceLayout.class;
		config.ticking = true;
		return config;
	}

	@Override
	public String getDefaultValue() {
		// The default "0" equals the single label. The single option value is "AUTO".
		return "0";
	}

	@Override
	public String getOnValue() {
		// On and off are both "AUTO", so switching gives the same value with only one option.
		return "AUTO";
	}

	@Override
	public String getOffValue() {
		return "AUTO";
	}

	@Override
	public String[] getOptions() {
		return new String[] {"AUTO"};
	}

	@Override
	public String[] getOptionLabels() {
		return new String[] {"0"};
	}

	@Override
	public boolean isPhoneBatteryEnabled() {
		// Every data feed and sensor below is reported as available. The face shows all of them.
		return true;
	}

	@Override
	public boolean isWeatherEnabled() {
		return true;
	}

	@Override
	public boolean isWatchBatteryEnabled() {
		return true;
	}

	@Override
	public boolean hasOrientation() {
		return true;
	}

	@Override
	public boolean hasAltitude() {
		return true;
	}

	@Override
	public boolean hasStepCounter() {
		return true;
	}

	@Override
	public boolean hasHeartRateSensor() {
		return true;
	}
}
