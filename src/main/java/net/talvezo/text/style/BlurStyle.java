/*
 * Glow settings GlyphPainter reads: blur mask, colour, repeat count, offset.
 */
package net.talvezo.text.style;

import android.graphics.BlurMaskFilter;

public class BlurStyle {
	public int iterations;
	public float radius;
	public BlurMaskFilter.Blur blurType;
	public int color;
	public int[] offset;
}
