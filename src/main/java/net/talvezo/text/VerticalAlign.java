/*
 * Vertical anchoring of content relative to a reference y position or to the bounds.
 */
package net.talvezo.text;

public enum VerticalAlign {
    TOP,CENTER,BOTTOM
}
