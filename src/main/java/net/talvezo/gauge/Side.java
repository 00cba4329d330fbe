/*
 * Which side of the shaft the gauge's ticks and labels face.
 */
package net.talvezo.gauge;

public enum Side {
	LEFT, RIGHT;
}
