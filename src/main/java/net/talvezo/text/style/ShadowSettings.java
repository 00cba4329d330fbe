package net.talvezo.text.style;

/**
 * Provides Shadow settings for a Paint
 * 
 */
public class ShadowSettings {
	public boolean enabled = false;
	public float radius;
	public float dx;
	public float dy;
	public int color;
	public boolean visible = true;
}
