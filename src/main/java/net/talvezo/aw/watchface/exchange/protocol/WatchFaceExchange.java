/*
 * Holds one exchange message: a command name, display settings such as brightness, screen lifetime
 * and card peek modes, the face selection with its option lists, and a bag of extra properties.
 * Its fields are public and are read and written directly by the codec and the settings store.
 */
package net.talvezo.aw.watchface.exchange.protocol;

import android.os.Build;

import net.talvezo.wear.intent_conn.extra.ExtraProperties;

public class WatchFaceExchange {
	public String watchFaceCommand = "UNKNOWN_COMMAND";
	/**
	 * Taken from the device this object is created on; parseIntent overwrites it with the value
	 * sent in the intent.
	 */
	public String buildModel = Build.MODEL;
	public String packageName = null;
	public int screenLifeTimeSeconds = 0;
	public int brightness = 100;
	public int brightnessOfColorMode = 100;
	public int brightnessOfDimmedMode = 100;
	public int watchfaceNumber = 0;
	public String faceType = "0";
	public String faceTypeEntryNames;
	public String faceTypeEntryValues;
	public int cardPeekMode = 1;
	public int cardPeekOpacityMode = 1;
	public int cardAmbientPeekMode = 1;
	/**
	 * Final, so the codec and the store fill this same instance in place.
	 */
	public final ExtraProperties extras = new ExtraProperties();
	
	@Override
	public String toString() {
		// Lists only some fields; the per-mode brightness values and the card peek modes are left
		// out.
		StringBuilder sb = new StringBuilder()
			.append("WatchFaceExchange [watchFaceCommand=")
				.append(watchFaceCommand)
			.append(", buildModel=")
				.append(buildModel)
			.append(", packageName=")
				.append(packageName)
			.append(", faceTypeEntryNames=")
				.append(faceTypeEntryNames)
			.append(", faceTypeEntryValues=")
				.append(faceTypeEntryValues)
			.append(", screenLifeTimeSeconds=")
				.append(screenLifeTimeSeconds)
			.append(", brightness=")
				.append(brightness)
			.append(", watchfaceNumber=")
				.append(watchfaceNumber)
			.append(", faceType=")
				.append(faceType)
			.append(", extra=")
				.append(extras.toString())
			.append("]");
			
		return sb.toString();
	}
	
	
}
