/*
 * Inflates the given row layout, or reuses a recycled row, then writes the item's name and short
 * name into its time_zone_name and time_zone_short_name views.
 */
package net.talvezo.timezone_util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.talvezo.aw.watchface.mv08.R;

/** Fills the picker's row layout with a TimeZoneItem's name and short name. */
public class TimeZoneAdapter extends ArrayAdapter<TimeZoneItem> {
	private final int layout;

	public TimeZoneAdapter(Context context, int layout, List<TimeZoneItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows an earlier item, so both text views are set again for every
		// position.
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		TimeZoneItem item = getItem(position);
		((TextView) row.findViewById(R.id.time_zone_name)).setText(item.name);
		((TextView) row.findViewById(R.id.time_zone_short_name)).setText(item.shortName);
		return row;
	}
}
