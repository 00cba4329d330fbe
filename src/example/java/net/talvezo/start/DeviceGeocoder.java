package net.talvezo.start;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder: names every place. Robolectric's own keeps its answer per instance, and the
 * location service makes one per fix.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
	/**
	 * Returns the same one-line address for any coordinates and any maxResults, so the list always
	 * holds exactly one entry.
	 */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Address address = new Address(Locale.getDefault());
		address.setAddressLine(0, "Naka-ku Yokohama");
		return Collections.singletonList(address);
	}
}
