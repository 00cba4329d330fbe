/*
 * Draw condition that accepts every drawer; the drawer's color mode is fetched but does not change
 * the result.
 */
package app.watchface;

import net.talvezo.render.ColorMode;
import net.talvezo.watchface.render.element.drawer.AbstractTextDrawer;
import net.talvezo.watchface.render.element.drawer.DrawCondition;

class TimezoneSignCondition  implements DrawCondition
{
  final WatchFaceLayout owner;

  TimezoneSignCondition(WatchFaceLayout face)
  {
    owner = face;
  }

  @Override
  public boolean accepts(AbstractTextDrawer drawer)
  {
    ColorMode currentMode = drawer.getColorMode();
    return true;
  }
}
