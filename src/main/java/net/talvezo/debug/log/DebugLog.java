/*
 * Writes a message at debug level to the Android log under the given tag.
 */
package net.talvezo.debug.log;

import android.util.Log;

public final class DebugLog {
	private DebugLog() {
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
