/*
 * Width factor for ':' and '.'; enabled matters only under a fixed X scale.
 */
package net.talvezo.text.style;

public final class ScaleStyle {
	public float scale = 0.5f;
	public boolean enabled = false;
}
