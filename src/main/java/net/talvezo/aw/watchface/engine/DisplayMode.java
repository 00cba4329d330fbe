/*
 * Display states a face renders in: two dimmed ambient variants, monochrome or grayscale, and
 * normal.
 */
package net.talvezo.aw.watchface.engine;

public enum DisplayMode {
	AMBIENT_DIMMED_MODE_MONO, AMBIENT_DIMMED_MODE_GRAYSCALE, NORMAL_MODE
}
