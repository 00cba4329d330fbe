/*
 * Lists the time zones from a TimeZoneRepository, labelling each row with its Japanese or English
 * name (chosen by the device locale) and its short name. It then returns the picked zone's id to
 * the caller. onCreate fills the zones field, builds adapter rows in that same order, and scrolls
 * to the zone named by the CURRENT_TIME_ZONE_ID extra. A click maps the row position back into
 * zones and finishes with RESULT_OK.
 */
package net.talvezo.timezone_util.ui;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.timezone_util.data.TimeZoneEntry;
import net.talvezo.timezone_util.data.TimeZoneRepository;

public class TimeZoneSelectorActivity extends ListActivity {
    /**
     * Set in onCreate; a clicked row's position indexes straight into this list, so rows must keep
     * its order.
     */
    private List<TimeZoneEntry> zones;

    private Locale currentLocale() {
        Configuration config = asContext().getResources().getConfiguration();
        return config.locale;
    }

    private Context asContext() {
        return this;
    }

    public boolean isJapanese() {
        Locale locale = currentLocale();
        // Locale.equals also compares country, so only ja_JP or plain ja match; ja with any other
        // country shows English names.
        return locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimeZoneRepository repository = new TimeZoneRepository(this);
        zones = repository.getAll();

        List<TimeZoneItem> items = new ArrayList<TimeZoneItem>();

        for (int i = 0; i < zones.size(); i++) {
            TimeZoneEntry zone = zones.get(i);
            String name = isJapanese() ? zone.japaneseName : zone.englishName;
            String shortName = zone.shortName;
            items.add(new TimeZoneItem(name, shortName));
        }

        setListAdapter(new TimeZoneAdapter(this, R.layout.aw_timezone_preference__time_zone_selector_list_row, items));

        // move to the current time zone
        Intent intent = getIntent();
        // If the extra is absent, this is null and the list stays at its top.
        String currentTimeZoneId = intent.getStringExtra("CURRENT_TIME_ZONE_ID");
        if (currentTimeZoneId != null) {
            TimeZoneEntry entry = repository.findById(currentTimeZoneId);
            if (entry != null) {
                // Scrolls to the entry's own listIndex rather than searching zones.
                getListView().setSelection(entry.listIndex);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        TimeZoneEntry zone = zones.get(position);
        Intent data = new Intent();

        data.putExtra("TIME_ZONE_ID", zone.id);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
