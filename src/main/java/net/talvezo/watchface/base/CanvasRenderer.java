/*
 * Extends BaseRenderer with a BitmapComposer that owns the drawing canvas. renderAtIndex and
 * renderWithAngles both throw while the composer has no origin, so layoutAt must set it up first.
 * Both methods pick a RenderItem's bitmaps by two switches. Rotatable items supply a single bitmap
 * and others a bitmap sequence, and GRAY_SCALE_MODE selects the B variants while any other color
 * mode selects A. renderAtIndex hands arc bounds, pivot, padding and an end index to the
 * composer's linear drawing. renderWithAngles hands pixel size, padding and an angle array to its
 * rotated drawing.
 */
package net.talvezo.watchface.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import net.talvezo.bitmap.BitmapComposer;
import net.talvezo.render.ColorMode;

public abstract class CanvasRenderer extends BaseRenderer {
  private final BitmapComposer renderHelper = new BitmapComposer();
  /**
   * One-element array reused by every call to pass a single bitmap where the composer takes an
   * array; each call overwrites its slot.
   */
  final Bitmap[] bitmapHolder = {null};

  protected void layoutAt(Point point, float density) {
    renderHelper.initCanvas(point, density);
  }

  public CanvasRenderer(Context context, PositionedBitmapSpec spec) {
    super(context, spec);
  }

  /**
   * endIndex goes to the composer unchanged; DialRenderer supplies the AngleProvider's count here.
   */
  public Bitmap renderAtIndex(RenderItem item, int endIndex) {
    int width = item.widthPx;
    int height = item.heightPx;
    boolean rotatable = item.rotatable;
    // Throws while the composer reports no origin; in this class only layoutAt passes it a size
    // and density.
    if (renderHelper.getOrigin() == null) {
      throw new RuntimeException("call init on first to setup bitmap size");
    }

    double arcStart = item.arcStart;
    double arcEnd = item.arcEnd;
    double centerX = item.pivotX;
    double centerY = item.pivotY;
    // Non-rotatable items draw their sequence and rotatable ones their single bitmap; a missing
    // bitmap for the active color mode returns null without drawing.
    Bitmap result = null;
//    !TODO refactoring
    if (rotatable == false) {
      if (getColorMode() == ColorMode.GRAY_SCALE_MODE) {
        if (item.sequenceB == null) {
          return null;
        } else {
          result = renderHelper.drawBitmapsLinear(centerX, centerY, arcStart, arcEnd, item.sequenceB, endIndex, item.paddingX, item.paddingY);
        }
      } else {
        if (item.sequenceA == null) {
          return null;
        } else {
          result = renderHelper.drawBitmapsLinear(centerX, centerY, arcStart, arcEnd, item.sequenceA, endIndex, item.paddingX, item.paddingY);
        }
      }
    } else {
      if (getColorMode() == ColorMode.GRAY_SCALE_MODE) {
        if (item.bitmapB == null) {
          return null;
        } else {
          bitmapHolder[0] = item.bitmapB;
          result = renderHelper.drawBitmapsLinear(centerX, centerY, arcStart, arcEnd, bitmapHolder, endIndex, item.paddingX, item.paddingY);
        }
      } else {
        if (item.bitmapA == null) {
          return null;
        } else {
          bitmapHolder[0] = item.bitmapA;
          result = renderHelper.drawBitmapsLinear(centerX, centerY, arcStart, arcEnd, bitmapHolder, endIndex, item.paddingX, item.paddingY);
        }
      }
    }
    return result;
  }

  /**
   * Create bitmap from image list
   *
   * @param item   item whose bitmaps are drawn
   * @param angles rotation angle for each drawn bitmap
   * @return the composed bitmap, or null if the item has no bitmap for the current color mode
   */
  public Bitmap renderWithAngles(RenderItem item, Float angles[]) {
    int width = item.widthPx;
    int height = item.heightPx;
    boolean rotatable = item.rotatable;
    if (renderHelper.getOrigin() == null) {
      throw new RuntimeException("call init on first to setup bitmap size");
    }

    Bitmap result = null;

    // Same selection as renderAtIndex, but widthPx, heightPx and the angles array go to the
    // composer.
    if (rotatable == false) {
      if (getColorMode() == ColorMode.GRAY_SCALE_MODE) {
        if (item.sequenceB == null) {
          return null;
        } else {
          result = renderHelper.drawBitmapsRotated(width, height, item.sequenceB, angles, item.paddingX, item.paddingY);
        }
      } else {
        if (item.sequenceA == null) {
          return null;
        } else {
          result = renderHelper.drawBitmapsRotated(width, height, item.sequenceA, angles, item.paddingX, item.paddingY);
        }
      }
    } else {
      if (getColorMode() == ColorMode.GRAY_SCALE_MODE) {
        if (item.bitmapB == null) {
          return null;
        } else {
          bitmapHolder[0] = item.bitmapB;
          result = renderHelper.drawBitmapsRotated(width, height, bitmapHolder, angles, item.paddingX, item.paddingY);
        }
      } else {
        if (item.bitmapA == null) {
          return null;
        } else {
          bitmapHolder[0] = item.bitmapA;
          result = renderHelper.drawBitmapsRotated(width, height, bitmapHolder, angles, item.paddingX, item.paddingY);
        }
      }
    }

    return result;
  }

  /**
   * Clears the composer; DialRenderer calls this at the start of each render.
   */
  public void resetHelper() {
    renderHelper.clear();
  }

  public void drawBitmap(Bitmap bitmap, float mx, float my) {
    renderHelper.drawBitmap(bitmap, mx, my);
  }

  public Canvas getCanvas() {
    return renderHelper.getCanvas();
  }

}
