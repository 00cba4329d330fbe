/*
 * Two render modes; BaseRenderer defaults to GET_BITMAP.
 */
package net.talvezo.watchface.base;

public enum RenderMode {
  GET_BITMAP, PUT_CANVAS
}
