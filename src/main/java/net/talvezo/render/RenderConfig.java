/*
 * Shared pixel format; WatchfaceCanvas allocates its frame bitmap with it.
 */
package net.talvezo.render;

import android.graphics.Bitmap;

public class RenderConfig {
	public final static Bitmap.Config config = Bitmap.Config.ARGB_8888;
}
