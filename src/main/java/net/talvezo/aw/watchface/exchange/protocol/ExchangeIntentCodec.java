/*
 * Converts a WatchFaceExchange to and from an Intent that carries the exchange action, with one
 * extra per field plus the serialized extra properties. buildIntent and parseIntent use the same
 * key names, so a value written by one is read back by the other. Keys left out on the sending
 * side fall back to the defaults in parseIntent.
 */
package net.talvezo.aw.watchface.exchange.protocol;

import android.content.Context;
import android.content.Intent;

public class ExchangeIntentCodec {
	public Intent buildIntent(Context context, WatchFaceExchange exchange) {
		Intent intent = new Intent();
		intent.setAction("net.talvezo.aw.watchface.protocol.ACTION_WATCH_FACE_EXCHANGE");
		String watchFaceCommand = exchange.watchFaceCommand;
		int brightness = exchange.brightness;
		int brightnessOfColorMode = exchange.brightnessOfColorMode;
		int brightnessOfDimmedMode = exchange.brightnessOfDimmedMode;
		String buildModel = exchange.buildModel;
		int screenLifeTimeSecond = exchange.screenLifeTimeSeconds;
		int watchfaceNumber = exchange.watchfaceNumber;
		String faceType = exchange.faceType;
		String watchfaceTypeEntryNames = exchange.faceTypeEntryNames;
		String watchfaceTypeEntryValues = exchange.faceTypeEntryValues;
		intent.putExtra("watchFaceCommand", watchFaceCommand);
		// The packageName extra is the sending context's package, not exchange.packageName, so the
		// receiver sees which app sent the message.
		intent.putExtra("packageName", context.getPackageName());
		intent.putExtra("brightness", brightness);
		intent.putExtra("brightnessOfColorMode",
				brightnessOfColorMode);
		intent.putExtra("brightnessOfDimmedMode",
				brightnessOfDimmedMode);
		intent.putExtra("buildModel", buildModel);
		intent.putExtra("screenLifeTimeSeconds", screenLifeTimeSecond);
		intent.putExtra("watchfaceNumber", watchfaceNumber);
		intent.putExtra("faceType", faceType);
		intent.putExtra("faceTypeEntryNames", watchfaceTypeEntryNames);
		intent.putExtra("faceTypeEntryValues", watchfaceTypeEntryValues);
		
		int cardPeekMode = exchange.cardPeekMode;
		int cardPeekOpacityMode = exchange.cardPeekOpacityMode;
		int cardAmbientPeekMode = exchange.cardAmbientPeekMode;
		intent.putExtra("cardPeekMode", cardPeekMode);
		intent.putExtra("cardPeekOpacityMode", cardPeekOpacityMode);
		intent.putExtra("cardAmbientPeekMode", cardAmbientPeekMode);
		// The extra properties travel as the single string from serialize() and are restored by
		// extras.parse on the receiving side.
		intent.putExtra("faceSettingExtra", exchange.extras.serialize());
		return intent;
	}

	/**
	 * Returns a new exchange on every call. String extras that are absent come back null and
	 * replace field initializers such as faceType "0" and the device model.
	 */
	public WatchFaceExchange parseIntent(Intent intent) {
		WatchFaceExchange exchange = new WatchFaceExchange();
		exchange.watchFaceCommand = intent.getStringExtra("watchFaceCommand");
		exchange.packageName = intent.getStringExtra("packageName");
		// Defaults for absent int extras: 100 for the brightness values, 0 for screen lifetime and
		// watchface number, 1 for card peek mode and 0 for the other two card modes. Those last
		// two differ from WatchFaceExchange's own initializers of 1.
		exchange.brightness = intent.getIntExtra("brightness", 100);
		exchange.brightnessOfColorMode = intent.getIntExtra("brightnessOfColorMode",
				100);
		exchange.brightnessOfDimmedMode = intent.getIntExtra("brightnessOfDimmedMode",
				100);
		exchange.buildModel = intent.getStringExtra("buildModel");
		exchange.screenLifeTimeSeconds = intent.getIntExtra("screenLifeTimeSeconds", 0);
		exchange.watchfaceNumber = intent.getIntExtra("watchfaceNumber", 0);
		exchange.faceType = intent.getStringExtra("faceType");
		exchange.faceTypeEntryNames = intent.getStringExtra("faceTypeEntryNames");
		exchange.faceTypeEntryValues = intent.getStringExtra("faceTypeEntryValues");
		exchange.cardPeekMode = intent.getIntExtra("cardPeekMode", 1);
		exchange.cardPeekOpacityMode = intent.getIntExtra("cardPeekOpacityMode", 0);
		exchange.cardAmbientPeekMode = intent.getIntExtra("cardAmbientPeekMode", 0);
		String source = intent.getStringExtra("faceSettingExtra");
		// Fills the exchange's existing extras object in place because that field is final.
		exchange.extras.parse(source);
		return exchange;
	}
}
