/*
 * Stand-in for the Wear watch-face library's style (its name is not in the project's code), which can't
 * be had: the values the face asks the host for.
 */
package android.support.wearable.watchface;

public class WatchFaceStyle {
	public final int cardPeekMode;
	public final int backgroundVisibility;
	public final boolean showSystemUiTime;
	public final int statusBarGravity;
	public final int hotwordIndicatorGravity;
	public final int viewProtectionMode;
	public final int peekOpacityMode;
	public final int ambientPeekMode;

	WatchFaceStyle(l builder) {
		cardPeekMode = builder.cardPeekMode;
		backgroundVisibility = builder.backgroundVisibility;
		showSystemUiTime = builder.showSystemUiTime;
		statusBarGravity = builder.statusBarGravity;
		hotwordIndicatorGravity = builder.hotwordIndicatorGravity;
		viewProtectionMode = builder.viewProtectionMode;
		peekOpacityMode = builder.peekOpacityMode;
		ambientPeekMode = builder.ambientPeekMode;
	}
}
