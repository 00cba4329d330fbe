/*
 * Plain holder for the screen shape, pixel size and view ids a face is built with; toString lists
 * every field.
 */
package net.talvezo.aw.watchface.engine;

public class WatchInfo {
	
	public ScreenShape layoutType;
	public int widthPx;
	public int heightPx;
	public int imageResId;
	public int textResId;
	
	@Override
	public String toString() {
		return "WatchInfo [layoutType=" + layoutType + ", widthPx=" + widthPx
				+ ", heightPx=" + heightPx + ", imageResId=" + imageResId
				+ ", textResId=" + textResId + "]";
	}
}
