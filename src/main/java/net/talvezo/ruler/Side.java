/*
 * Which side of the ruler axis the ticks and labels sit on.
 */
package net.talvezo.ruler;

public enum Side {
	LEFT, RIGHT;
}
