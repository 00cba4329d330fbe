/*
 * Opens the time zone picker with a CURRENT_TIME_ZONE_ID extra. It checks that the list is
 * scrolled so that zone is the first visible row, and reads a zone's name from the adapter's row
 * view under the default and the Japanese locale.
 */
package net.talvezo.timezone_util.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.timezone_util.data.TimeZoneRepository;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneSelectorActivityTest {

	private TimeZoneSelectorActivity open(String currentId) {
		Intent intent = new Intent().putExtra("CURRENT_TIME_ZONE_ID", currentId);
		return Robolectric.buildActivity(TimeZoneSelectorActivity.class, intent).setup().get();
	}

	private String rowName(TimeZoneSelectorActivity picker, String id) {
		ListView list = picker.getListView();
		int position = new TimeZoneRepository(picker).findById(id).listIndex;
		// getView with a null convertView builds a fresh row, so a name can be read even if that
		// row is scrolled out of view.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.time_zone_name)).getText().toString();
	}

	@Test
	public void opensAtTheCurrentZone() {
		TimeZoneSelectorActivity picker = open("Asia/Tokyo");
		// The first visible position is looked up in the repository's list, which assumes the list
		// shows the repository entries in the same order.
		assertEquals("Asia/Tokyo", new TimeZoneRepository(picker).getAll().get(picker.getListView().getFirstVisiblePosition()).id);
		assertEquals("Japan Standard Time", rowName(picker, "Asia/Tokyo"));
	}

	@Test
	@Config(qualifiers = "ja")
	public void showsJapaneseNamesUnderAJapaneseLocale() {
		// null means no current zone, so the picker opens without a preset position.
		assertEquals("日本標準時", rowName(open(null), "Asia/Tokyo"));
	}
}
