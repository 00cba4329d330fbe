package net.talvezo.astro.sun;

/**
 * The sun event that comes next.
 */
public enum SunEvent {
	/**
	 * SUNSET while the sun is up. SUNRISE before sunrise and also after sunset.
	 */
	SUNRISE, SUNSET
}
