package net.talvezo.timezone_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import net.talvezo.timezone_util.data.TimeZoneRepository;
import net.talvezo.timezone_util.ui.TimeZoneSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneHelperTest {
	public static class SettingsActivity extends PreferenceActivity {
	}

	@Test
	public void pickingAZoneFromTheItemStoresItAndShowsIt() {
		PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceManager().createPreferenceScreen(settings);
		PreferenceCategory category = new PreferenceCategory(settings);
		screen.addPreference(category);
		settings.setPreferenceScreen(screen);
		TimeZoneHelper helper = new TimeZoneHelper(settings);
		helper.attach(category);
		Preference item = category.getPreference(0);

		item.getOnPreferenceClickListener().onPreferenceClick(item);
		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(TimeZoneSelectorActivity.class.getName(), request.intent.getComponent().getClassName());

		TimeZoneSelectorActivity picker = Robolectric.buildActivity(TimeZoneSelectorActivity.class, request.intent).setup().get();
		ListView list = picker.getListView();
		int row = new TimeZoneRepository(picker).findById("Europe/Paris").listIndex;
		list.performItemClick(null, row, row);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("Europe/Paris", result.getStringExtra("TIME_ZONE_ID"));

		helper.handleActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
		assertNull(item.getSummary());
		helper.handleActivityResult(request.requestCode, shadowOf(picker).getResultCode(), result);
		assertEquals("Europe/Paris", PreferenceManager.getDefaultSharedPreferences(settings).getString("time_zone_id", null));
		assertEquals("Europe/Paris", item.getSummary());
	}
}
