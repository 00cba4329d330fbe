/*
 * Supplies a ruler label from the division count and tick index.
 */
package net.talvezo.ruler;

public interface LabelFormatter {
	String formatLabel(int divisions, int counter);
}
