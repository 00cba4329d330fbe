/*
 * Draw condition whose accepts returns true for every drawer and never consults the layout it
 * keeps.
 */
package app.watchface;

import net.talvezo.watchface.render.element.drawer.AbstractTextDrawer;
import net.talvezo.watchface.render.element.drawer.DrawCondition;

class ReturnTrueCondition implements DrawCondition
{
  final WatchFaceLayout owner;

  ReturnTrueCondition(WatchFaceLayout face)
  {
    //
    // store the reference to our owner
    //

    owner = face;
  }


  @Override
  public boolean accepts(AbstractTextDrawer drawer)
  {
    return true;
  }
}
