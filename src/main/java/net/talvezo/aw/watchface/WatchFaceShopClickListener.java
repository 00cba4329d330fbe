/*
 * Starts the phone's market app from this activity itself, unlike the watch items that go through
 * the connection manager; the selector picks an app declaring CATEGORY_APP_MARKET.
 */
package net.talvezo.aw.watchface;

import android.content.Intent;
import android.preference.Preference;

class WatchFaceShopClickListener implements Preference.OnPreferenceClickListener {
	final WatchFacePreferenceActivity activity;

	WatchFaceShopClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The phone's app store, where watch faces are found.
		activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET));
		return true;
	}
}
