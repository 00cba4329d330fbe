package net.talvezo.aw.watchface.shape;

import net.talvezo.render.ColorMode;

public class FaceConfig {
	public FaceShape shape;
	public boolean hasAmbientMode;
	public boolean hasLowBitMode;
	public boolean hasBurnInProtection;
	public boolean hasSwipeToCompanion;
	public boolean hasAlwaysOnDisplay;
	public ColorMode colorSettings;
}
