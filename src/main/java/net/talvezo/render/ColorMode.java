package net.talvezo.render;

/**
 * Color reduction mode.
 *
 */
public enum ColorMode {
	/**
	 * Selects which bitmap or colours drawers use for a frame.
	 */
	COLOR, GRAY_SCALE_MODE 
}
