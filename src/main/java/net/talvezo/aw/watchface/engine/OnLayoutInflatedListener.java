package net.talvezo.aw.watchface.engine;

import android.view.View;

public interface OnLayoutInflatedListener {

	void onLayoutInflated(ScreenShape shape, View view);
	
}
