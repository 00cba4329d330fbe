/*
 * Draw condition whose accepts returns true for every drawer, whatever the drawer's state or the
 * stored layout.
 */
package app.watchface;

import net.talvezo.watchface.render.element.drawer.AbstractTextDrawer;
import net.talvezo.watchface.render.element.drawer.DrawCondition;

class AlwaysTrueCondition  implements DrawCondition
{
  final WatchFaceLayout owner;

  AlwaysTrueCondition(WatchFaceLayout face)
  {
    owner = face;
  }

  @Override
  public boolean accepts(AbstractTextDrawer drawer)
  {
    return true;
  }
}
