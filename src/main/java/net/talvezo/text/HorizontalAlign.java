/*
 * Horizontal anchoring of content relative to a reference x position or to the bounds.
 */
package net.talvezo.text;

public enum HorizontalAlign {
    LEFT,CENTER,RIGHT
}
