package net.talvezo.wear.intent_conn;

import android.content.Intent;

class QueuedSend implements ConnectionListener {


    final QueuedIntentConnection owner;
    final Intent intent;


    QueuedSend(QueuedIntentConnection owner, Intent intent) {
        this.owner 	= owner;
        this.intent	= intent;
    }


	@Override
	public void onConnected() {
		owner.send(intent);
	}

	@Override
	public void onIntent(DispatchMode mode, Intent uri) {
		
	}


	@Override
	public void onLost() {
		
	}


}
