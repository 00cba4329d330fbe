package net.talvezo.aw.watchface;

import net.talvezo.aw.watchface.mv08.R;

/**
 * The screen's watch condition: names the connected watch in the "open watch face selection" item.
 */
public final class AppConstants {
	private final WatchFacePreferenceActivity activity;

	public AppConstants(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	/** Nothing to prepare: the item starts without a name (onCreate). */
	public void init() {
	}

	public void updateWatchName(String watchName) {
		activity.findPreference(activity.getText(R.string.preference_wear_open_watchface_selection_key))
				.setSummary(activity.stringFormatter.getStringResource(
						R.string.preference_wear_open_watchface_selection_summary, watchName));
	}
}
