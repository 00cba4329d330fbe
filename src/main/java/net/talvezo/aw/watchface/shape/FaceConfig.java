/*
 * Plain holder of a face's display state: screen shape, ambient and low-bit ambient flags, burn-in
 * protection, visibility, silent mode and color settings.
 */
package net.talvezo.aw.watchface.shape;

import net.talvezo.render.ColorMode;

public class FaceConfig {
	public FaceShape shape;
	public boolean silentMode;
	public boolean ambient;
	public boolean lowBitAmbient;
	public boolean burnInProtection;
	public boolean visible;
	public ColorMode colorSettings;
}
