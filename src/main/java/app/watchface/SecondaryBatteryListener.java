/*
 * Draw listener that, on each frame, resizes the bar image to the phone battery level taken as a
 * percentage of the image's inner height.
 */
package app.watchface;

import android.graphics.RectF;

import net.talvezo.render.DrawContext;
import net.talvezo.text.DrawListener;
import net.talvezo.text.ElementDrawable;
import net.talvezo.text.image.ImageDrawable;
import net.talvezo.time.state.DrawTarget;

 class SecondaryBatteryListener implements DrawListener
{
  final BatteryFace    owner;
  final ImageDrawable gauge;

  SecondaryBatteryListener(BatteryFace face, ImageDrawable theGauge)
  {
    owner = face;
    gauge = theGauge;
  }

  @Override
  public void onDraw(ElementDrawable renderer, DrawTarget target, DrawContext context)
  {
    float   batteryLevel = target.state.batteryLevels.phoneLevel;
    RectF bounds       = gauge.getInnerBounds();

    // With an inner height of 70, a level of 75 gives 70 * 0.75 = 52.5, and the width stays fixed
    // at 10.
    gauge.setSize(10f, bounds.height() * (batteryLevel / 100f));
  }
}
