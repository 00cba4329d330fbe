/*
 * Forwards a send result to the connection's result listener, which is read at call time, so a
 * listener set after sending still receives it.
 */
package net.talvezo.wear.intent_conn;

import net.talvezo.wear.messaging.ResultListener;

class ResultCallback implements ResultListener {



    final IntentConnection connection;


    ResultCallback(IntentConnection connection) {
        this.connection = connection;
    }



	@Override
	public void onResult(boolean success, Object data) {
		if (connection.resultListener != null) {
			connection.resultListener.onResult(success, data);
		}
	}

}
