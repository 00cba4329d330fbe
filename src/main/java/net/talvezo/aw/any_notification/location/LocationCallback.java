package net.talvezo.aw.any_notification.location;

/**
 * Names each location fix with the service's geocoding and has the service broadcast it.
 */
class LocationCallback {
	final AwLocationBroadcastingService service;

	LocationCallback(AwLocationBroadcastingService service) {
		this.service = service;
	}

	void onLocation(LocationFix locationFix) {
		// The address is resolved synchronously before the broadcast, so a slow lookup delays it.
		service.sendLocationBroadcast(locationFix, service.resolveAddress(locationFix));
	}
}
