/*
 * Adds an offset, default 0, and a scale, default 1, to a BitmapSpec.
 */
package net.talvezo.watchface.base;

public class PositionedBitmapSpec extends BitmapSpec {
  public int offsetX = 0;
  public int offsetY = 0;
  public float scale = 1.0f;

  public PositionedBitmapSpec() {
  }

}
