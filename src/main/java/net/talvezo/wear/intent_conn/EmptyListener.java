/*
 * No-op ConnectionListener that IntentConnHelper starts with, so a new helper has a listener
 * object before one is set.
 */
package net.talvezo.wear.intent_conn;

import android.content.Intent;

class EmptyListener implements ConnectionListener {


    final IntentConnHelper owner;


    EmptyListener(IntentConnHelper owner) {
        this.owner = owner;
    }



    @Override
    public void onConnected() {

    }

    @Override
    public void onIntent(DispatchMode mode, Intent intent) {

    }

    @Override
    public void onLost() {

    }


}
