/*
 * Activity host for a watch face. The first onResume inflates the shape-aware container; its
 * inflated view becomes faceView, and startWatchFace builds the face once from the shape and
 * display size, applies settings and starts it. Later pauses and resumes go to the face, and
 * onDestroy stops it.
 */
package net.talvezo.aw.watchface.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class WatchFaceActivity extends Activity {

	private static final String TAG = WatchFaceActivity.class.getSimpleName();
	private DisplayInfo displayInfo;
	private final Handler handler = new Handler();
	View faceView = null;
	private WatchFace watchFace = null;

	public abstract int getLayoutResId();

	public abstract int getContainerId();

	public abstract WatchFace createWatchFace(Context context, View containerView, Handler handler,
		WatchInfo watchInfo);

	public abstract void updateSettings(boolean force);

	private void inflateLayout() {
		setContentView(getLayoutResId());
		// Calls super because the overridden findViewById returns null until faceView is set.
		ShapeAwareLayout shapeAwareLayout = (ShapeAwareLayout) super.findViewById(getContainerId());
		shapeAwareLayout.setOnLayoutInflatedListener(new ActivityLayoutListener(this));
	}

	private boolean hasFaceView() {
		return faceView != null;
	}

	public int findIdByName(String name) {
		return getResources().getIdentifier(name,
			"id", getPackageName());
	}

	public WatchFace getWatchFace() {
		return watchFace;
	}

	public Context asContext() {
		return this;
	}

	@Override
	public View findViewById(int id) {
		// Searches only the inflated face view, so ids outside it, or any lookup before inflation,
		// give null.
		return !hasFaceView() ? null : faceView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		faceView = null;
		displayInfo = new DisplayInfo(asContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (watchFace != null) {
			watchFace.stop();
		}
		watchFace = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (watchFace != null) {
			this.watchFace.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A set faceView means startWatchFace has already run, so the face exists to resume.
		if (hasFaceView()) {
			this.watchFace.onResume();
		} else {
			inflateLayout();
		}
	}

	public void startWatchFace(ScreenShape shape, View containerView) {
		final Context context = asContext();
		// Guard keeps later reinflations from creating a second face; they only replace faceView.
		if (watchFace == null) {
			WatchInfo watchInfo = new WatchInfo();
			watchInfo.layoutType = shape;
			watchInfo.widthPx = displayInfo.getWidth();
			watchInfo.heightPx = displayInfo.getHeight();
			// getIdentifier returns 0 when no view id named image exists.
			watchInfo.imageResId = findIdByName("image");
			watchFace = createWatchFace(context, containerView, handler, watchInfo); 
			// Settings are applied before start, so they are in place for the first redraw start
			// posts.
			updateSettings(true);
			watchFace.start();
		}
	}
}
