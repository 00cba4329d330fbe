/*
 * Drives the time zone item on the settings screen from start to finish. Clicking it starts
 * TimeZoneSelectorActivity for a result. The picker is then built from that captured intent and
 * its Europe/Paris row is clicked. Two results are fed back to the settings screen: a cancel,
 * after which the summary stays null, and then the picker's OK result, which must store
 * time_zone_id and show it as the summary. Peer reachability is turned off at the start and back
 * on at the end.
 */
package net.talvezo.timezone_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.gms.wearable.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import net.talvezo.aw.watchface.WatchFacePreferenceActivity;
import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.timezone_util.data.TimeZoneRepository;
import net.talvezo.timezone_util.ui.TimeZoneSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneHelperTest {

	@Test
	public void pickingAZoneFromTheSettingsItemStoresItAndShowsIt() {
		q.setPeerReachable(false);
		ActivityController<WatchFacePreferenceActivity> controller = Robolectric.buildActivity(WatchFacePreferenceActivity.class).setup();
		WatchFacePreferenceActivity settings = controller.get();
		PreferenceCategory category = (PreferenceCategory) settings.findPreference(settings.getString(R.string.preference_category_wear_condition_key));
		// Finds the item by its title; if no item has that title, item stays null and the click
		// below throws.
		Preference item = null;
		for (int i = 0; i < category.getPreferenceCount(); i++) {
			if (settings.getString(R.string.aw_timezone_preference__title).equals(category.getPreference(i).getTitle())) {
				item = category.getPreference(i);
			}
		}

		// The listener is called directly, without going through the preference list view.
		item.getOnPreferenceClickListener().onPreferenceClick(item);
		// Captures the intent the click started, which is then used to build the picker as the
		// system would.
		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(TimeZoneSelectorActivity.class.getName(), request.intent.getComponent().getClassName());

		TimeZoneSelectorActivity picker = Robolectric.buildActivity(TimeZoneSelectorActivity.class, request.intent).setup().get();
		ListView list = picker.getListView();
		// The row comes from the repository's listIndex, so the test does not depend on where
		// Paris sits in the list.
		int row = new TimeZoneRepository(picker).findById("Europe/Paris").listIndex;
		list.performItemClick(null, row, row);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("Europe/Paris", result.getStringExtra("TIME_ZONE_ID"));

		// A cancel with no data comes first, and the summary must stay unset.
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(item.getSummary());
		// Passing the picker's own result code and intent replays exactly what the picker
		// returned.
		shadowOf(settings).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
		assertEquals("Europe/Paris", PreferenceManager.getDefaultSharedPreferences(settings).getString("time_zone_id", null));
		assertEquals("Europe/Paris", item.getSummary());
		controller.pause();
		q.setPeerReachable(true);
	}
}
