/*
 * Adds pixel width and height to a positioned bitmap spec.
 */
package net.talvezo.watchface.base;

public class SizedBitmapSpec extends PositionedBitmapSpec {
  public int heightPx;
  public int widthPx;

  public SizedBitmapSpec() {
  }
}
