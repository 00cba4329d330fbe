/*
 * Draws a watch dial. Each added RenderItem is rendered onto the shared composer canvas, then
 * optional drawers paint, then a background bitmap is drawn. resetAt must precede rendering any
 * item, since it sets up the composer and empties the list that addItem fills in draw order. For
 * each item, render turns the AngleProvider's result into slot-center angles, loads missing
 * bitmaps and caches them on the item, and dispatches by draw mode. The returned bitmap is the one
 * produced for the last item, or null with no items.
 */
package net.talvezo.watchface.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.render.ColorMode;
import net.talvezo.watchface.base.AngleResult;
import net.talvezo.watchface.base.CanvasRenderer;
import net.talvezo.watchface.base.DrawMode;
import net.talvezo.watchface.base.RenderItem;

public class DialRenderer extends CanvasRenderer {
  private Bitmap backgroundBitmap;
  private final List items = new ArrayList();
  private final List arcAngles = new ArrayList();
  private int backgroundResId;
  private Bitmap overlayBitmap;
  @Deprecated
  private LegacyDrawer legacyDrawer;
  private WatchfaceDrawer drawer;


  public DialRenderer(Context context) {
    super(context, null);
  }

  @Override
  public Bitmap render(DrawTarget drawTarget) {
    int number = items.size();
    Bitmap itemBitmap = null;
    resetHelper();
    for (int i = 0; i < number; i++) {
      //clear the angles list
      arcAngles.clear();
      RenderItem item = (RenderItem) items.get(i);
      int divisions = item.count;
      float startAngle = item.startAngle;
      // With startAngle 0, endAngle 360 and count 12, each slot spans 30 degrees; slot j's center
      // is 30j + 15 and is stored as 90 minus that, so slot 0 gives 75 and slot 3 gives −15.
      float angleStep = (item.endAngle - startAngle) / divisions;
      int index = 0;
      boolean fromStart = false;
      boolean fromEnd = false;
      // Without a provider the angle list stays empty and index stays 0.
      if (item.angleProvider != null) {
        AngleResult angleResult = item.angleProvider.getAngleInfo(drawTarget);
        index = angleResult.count;
        fromStart = angleResult.fromStart;
        fromEnd = angleResult.fromEnd;
        int j;
        // A negative index adds no angles. fromStart wins and fills slots 0 to index−1, fromEnd
        // fills index to count−1, and otherwise only slot index is used; index 4 of 12 gives 4
        // angles with fromStart and 8 with fromEnd.
        if (index >= 0) if (fromStart == true) {
          for (j = 0; j < index; j++) {
            float angleInDegrees =
                    -(startAngle + j * angleStep + angleStep / 2f) + 90f;
            arcAngles.add(angleInDegrees);
          }
        } else if (fromEnd == true) {
          for (j = index; j < divisions; j++)
            arcAngles.add(-(startAngle + j *
                    angleStep + angleStep / 2f) + 90f);
        } else arcAngles.add(-(startAngle + index * angleStep + angleStep / 2f) + 90f);
        // Reverses only the order of the collected angles, not their values.
        if (item.reversed) Collections.reverse(arcAngles);
      }
      Float angles[] = (Float[]) arcAngles.toArray(new Float[0]);
      // Loaded bitmaps are stored on the item for later renders; a zero resource id leaves the
      // field null, so it is tried again each render.
      if (item.rotatable) {
        if (item.bitmapA == null) item.bitmapA = loadBitmapById(item.mainResId);
        if (item.bitmapB == null) item.bitmapB = loadBitmapById(item.maskResId);
      } else {
        // Built only when both sequences are null, by one builder per item whose cache shares
        // loads of ids repeated across both lists.
        if ((item.sequenceA == null) && (item.sequenceB == null)) {
          BitmapSetBuilder builder =
                  new BitmapSetBuilder(this);
          builder.clearIds();
          Iterator it = item.indexListA.iterator();
          while (it.hasNext()) builder.addResourceId(((Integer) it.next()).intValue());
          item.sequenceA = builder.buildBitmaps();
          builder.clearIds();
          it = item.indexListB.iterator();
          while (it.hasNext()) builder.addResourceId(((Integer) it.next()).intValue());
          item.sequenceB = builder.buildBitmaps();
          builder.reset();
        }
      }
      // ROTATION draws with the collected angles; LINEAR passes the provider's index as the end
      // index.
      if (item.drawMode == DrawMode.ROTATION) {
        itemBitmap = renderWithAngles(item, angles);
      } else {
        itemBitmap = renderAtIndex(item, index);
      }
    }

    // Drawers paint after all items and before the background bitmap, so the background is drawn
    // last.
    if (legacyDrawer != null) {
      Canvas canvas = getCanvas();
      legacyDrawer.draw(drawTarget, canvas);
    }

    if (drawer != null) {
      Canvas canvas = getCanvas();
      FaceConfig config = getConfig();
      ColorMode colorMode = getColorMode();
      drawer.draw(drawTarget, canvas, colorMode, config);
    }

    // In GRAY_SCALE_MODE a non-null overlay replaces the background; other modes use the
    // background whenever it is set.
    if (ColorMode.GRAY_SCALE_MODE == getColorMode()) {
      if(overlayBitmap != null) {
        drawBitmap(overlayBitmap, 0.0f, 0.0f);
      } else if (backgroundBitmap != null) {
        drawBitmap(backgroundBitmap, 0.0f, 0.0f);
      }
    } else {
      if (backgroundBitmap != null) {
        drawBitmap(backgroundBitmap, 0.0f, 0.0f);
      }
    }

    return itemBitmap;
  }

  public void setBackgroundResource(int resourceId) {
    backgroundResId = resourceId;
    backgroundBitmap = loadBitmapById(backgroundResId);
  }

  /**
   * Sets up the composer for the given size and density and drops all items, which must then be
   * added again.
   */
  public void resetAt(Point point, float density) {
    layoutAt(point, density);
    items.clear();
  }

  public void setDrawer(WatchfaceDrawer drawer) {
    this.drawer = drawer;
  }

  public void addItem(RenderItem item) {
    items.add(item);
  }


}
