/*
 * The side toward which ArrowDrawable points its tip; any direction other than LEFT draws the tip
 * on the right.
 */
package net.talvezo.text.shape;

public enum ArrowDirection {
    LEFT,
    RIGHT,
}
