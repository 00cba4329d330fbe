/*
 * Callbacks for connection established, an intent received with its dispatch mode, and connection
 * lost.
 */
package net.talvezo.wear.intent_conn;

import android.content.Intent;

public interface ConnectionListener {
	void onConnected();

	void onIntent(DispatchMode mode, Intent intent);

	void onLost();
}
