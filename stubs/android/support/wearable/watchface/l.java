/*
 * Stand-in for the Wear watch-face library's style builder (obfuscated name as the project calls it),
 * which can't be had.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class l {
	final Service service;
	int cardPeekMode;
	int backgroundVisibility;
	boolean showSystemUiTime;
	int statusBarGravity;
	int hotwordIndicatorGravity;
	int viewProtectionMode;
	int peekOpacityMode;
	int ambientPeekMode;

	public l(Service service) {
		this.service = service;
	}

	/** Card peek mode. */
	public l a(int mode) {
		cardPeekMode = mode;
		return this;
	}

	/** Background visibility. */
	public l b(int visibility) {
		backgroundVisibility = visibility;
		return this;
	}

	/** Show the system UI time. */
	public l a(boolean show) {
		showSystemUiTime = show;
		return this;
	}

	/** Status bar gravity. */
	public l f(int gravity) {
		statusBarGravity = gravity;
		return this;
	}

	/** Hotword indicator gravity. */
	public l g(int gravity) {
		hotwordIndicatorGravity = gravity;
		return this;
	}

	/** View protection mode. */
	public l e(int mode) {
		viewProtectionMode = mode;
		return this;
	}

	/** Peek opacity mode. */
	public l d(int mode) {
		peekOpacityMode = mode;
		return this;
	}

	/** Ambient peek mode. */
	public l c(int mode) {
		ambientPeekMode = mode;
		return this;
	}

	/** Builds the style. */
	public WatchFaceStyle a() {
		return new WatchFaceStyle(this);
	}
}
