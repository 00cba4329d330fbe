/*
 * Feeds location fixes to a LocationCallback, either from the network provider or from a fixed
 * fake fix in their place. The parameters and callback must be set before start, which registers
 * for updates and at once replays the last known fix. Once a fake fix is set, provider fixes are
 * dropped.
 */
package net.talvezo.aw.any_notification.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Takes location fixes from the network provider and hands each to the callback; a fake location,
 * once set, stands in for the device's fixes.
 */
class LocationUpdater implements LocationListener {

	private long minTime;
	private float minDistance;
	private LocationCallback callback;
	/**
	 * This is set by start, so stop, and requestUpdate without a fake fix, need start to have run
	 * first.
	 */
	private LocationManager locationManager;
	private LocationFix fakeLocation;

	void setRequestParameters(long minTime, float minDistance) {
		this.minTime = minTime;
		this.minDistance = minDistance;
	}

	void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	void start(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
		// Gives the callback a fix at once instead of waiting for the first provider update.
		requestUpdate();
	}

	void stop() {
		locationManager.removeUpdates(this);
	}

	void setFakeLocation(LocationFix locationFix) {
		fakeLocation = locationFix;
		// The fake fix is delivered at once and again on each requestUpdate.
		callback.onLocation(locationFix);
	}

	/** Hands on the fake location, else the provider's last known one. */
	void requestUpdate() {
		if (fakeLocation != null) {
			callback.onLocation(fakeLocation);
			return;
		}
		final Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (last != null) {
			onLocationChanged(last);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (fakeLocation == null) {
			final LocationFix locationFix = new LocationFix();
			locationFix.latitude = location.getLatitude();
			locationFix.longitude = location.getLongitude();
			callback.onLocation(locationFix);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
