/*
 * Enumerates three display modes: manual, interactive and ambient.
 */
package net.talvezo.astronomy;

public enum DisplayMode {
  MANUAL, INTERACTIVE_MODE, AMBIENT
}
