/*
 * Draw condition that accepts every drawer in COLOR mode and, in any other mode, returns the flag
 * fixed at construction.
 */
package app.watchface;

import net.talvezo.watchface.render.element.drawer.AbstractTextDrawer;
import net.talvezo.watchface.render.element.drawer.DrawCondition;
import net.talvezo.render.ColorMode;

class ColorOrFlagCondition implements DrawCondition
{
  final WatchFaceLayout owner;

  final boolean flag;

  ColorOrFlagCondition(WatchFaceLayout face, boolean aFlag)
  {
    owner = face;
    flag  = aFlag;
  }

  @Override
  public boolean accepts(AbstractTextDrawer drawer)
  {
    ColorMode currentMode = drawer.getColorMode();

    return (ColorMode.COLOR == currentMode) ? true : flag;
  }
}
