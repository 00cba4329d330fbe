/*
 * Describes one item DialRenderer draws. Rotatable items use single bitmaps and others use bitmap
 * sequences, with A used in color and B in GRAY_SCALE_MODE, and an angle range is split into count
 * slots.
 */
package net.talvezo.watchface.base;

import android.graphics.Bitmap;

import java.util.List;

public class RenderItem extends SizedBitmapSpec {
  public int count;
  public Bitmap bitmapA;
  public Bitmap bitmapB;
  public Bitmap[] sequenceA;
  public Bitmap[] sequenceB;
  public double arcStart;
  public double arcEnd;
  public double pivotX;
  public double pivotY;
  public float paddingX;
  public float paddingY;
  /**
   * In DialRenderer these angles bound the range split into count slots.
   */
  public float startAngle;
  public float endAngle;
  /**
   * Resource ids that DialRenderer loads into sequenceA and sequenceB on the first render of a
   * non-rotatable item.
   */
  public List indexListA;
  public List indexListB;
  public boolean reversed;
  public boolean rotatable;
  public AngleProvider angleProvider = null;
  public DrawMode drawMode = DrawMode.ROTATION;

  public RenderItem() {
    sequenceA = null;
    sequenceB = null;
    rotatable = true;
    paddingX = 0.0f;
    paddingY = 0.0f;
    reversed = false;
  }

  public void setAngleProvider(AngleProvider angleProvider) {
    this.angleProvider = angleProvider;
  }
}
