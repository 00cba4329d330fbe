/*
 * ROTATION makes DialRenderer use renderWithAngles, LINEAR renderAtIndex.
 */
package net.talvezo.watchface.base;

public enum DrawMode {
  ROTATION, LINEAR
}
