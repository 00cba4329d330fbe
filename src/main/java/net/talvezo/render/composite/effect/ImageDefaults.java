/*
 * Pixel format for the renderer's output buffer: 32-bit ARGB.
 */
package net.talvezo.render.composite.effect;

import android.graphics.Bitmap;

public class ImageDefaults {
	public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
}
