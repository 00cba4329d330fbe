/*
 * Draw condition that accepts a drawer only when its color mode is COLOR; any other mode, or null,
 * is rejected without an exception.
 */
package app.watchface;

import net.talvezo.watchface.render.element.drawer.AbstractTextDrawer;
import net.talvezo.watchface.render.element.drawer.DrawCondition;
import net.talvezo.render.ColorMode;

class ColorModeCondition implements DrawCondition
{
  final WatchFaceLayout owner;

  ColorModeCondition(WatchFaceLayout face)
  {
    owner = face;
  }

  @Override
  public boolean accepts(AbstractTextDrawer drawer)
  {
    ColorMode currentMode = drawer.getColorMode();

    return ColorMode.COLOR == currentMode;
  }
}
