/*
 * Routes a freshly inflated face view from the shape-aware layout to its activity.
 */
package net.talvezo.aw.watchface.engine;

import android.view.View;

class ActivityLayoutListener implements OnLayoutInflatedListener {
	final WatchFaceActivity activity;
	ActivityLayoutListener(WatchFaceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLayoutInflated(ScreenShape shape, View view) {
		// Set first: the activity's findViewById searches only faceView and returns null while it
		// is unset.
		activity.faceView = view;
		activity.startWatchFace(shape, view);
	}
}
