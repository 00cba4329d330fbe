/*
 * Screen outlines a face can be laid out for: round or rectangular.
 */
package net.talvezo.aw.watchface.engine;

public enum ScreenShape {
	ROUND, RECT
}
