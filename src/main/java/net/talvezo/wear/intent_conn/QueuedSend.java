package net.talvezo.wear.intent_conn;

import android.content.Intent;

/**
 * One-shot listener that sends its intent once connected; incoming intents and loss are ignored.
 */
class QueuedSend implements ConnectionListener {


    final QueuedIntentConnection owner;
    final Intent intent;


    QueuedSend(QueuedIntentConnection owner, Intent intent) {
        this.owner 	= owner;
        this.intent	= intent;
    }


	@Override
	public void onConnected() {
		// Sent once: a later reconnection must not send the queued intent again.
		owner.setListener(null);
		owner.send(intent);
	}

	@Override
	public void onIntent(DispatchMode mode, Intent intent) {
		
	}


	@Override
	public void onLost() {
		
	}


}
