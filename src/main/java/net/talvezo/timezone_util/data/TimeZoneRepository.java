package net.talvezo.timezone_util.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The platform's time zones, sorted by id, with their display names in English and Japanese.
 */
public class TimeZoneRepository {
	private final List<TimeZoneEntry> entries = new ArrayList<TimeZoneEntry>();

	public TimeZoneRepository(Context context) {
		String[] ids = TimeZone.getAvailableIDs();
		// Sorting before the loop makes both the order of getAll() and every listIndex follow id
		// order.
		Arrays.sort(ids);
		for (String id : ids) {
			TimeZone zone = TimeZone.getTimeZone(id);
			// entries.size() is read before add, so it is the index this entry ends up at.
			entries.add(new TimeZoneEntry(id,
					zone.getDisplayName(false, TimeZone.LONG, Locale.ENGLISH),
					zone.getDisplayName(false, TimeZone.LONG, Locale.JAPANESE),
					zone.getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH),
					entries.size()));
		}
	}

	public List<TimeZoneEntry> getAll() {
		// This is the repository's own list; reordering or changing it would make listIndex wrong.
		return entries;
	}

	/** The zone with that id, or null when it is unknown. */
	public TimeZoneEntry findById(String id) {
		// Linear scan over every zone. A null id matches nothing, so it returns null.
		for (TimeZoneEntry entry : entries) {
			if (entry.id.equals(id)) {
				return entry;
			}
		}
		return null;
	}
}
