/*
 * Draw listener that, on each frame, resizes the bar image to the watch battery level taken as a
 * percentage of the image's inner height.
 */
package app.watchface;

import android.graphics.RectF;

import net.talvezo.render.DrawContext;
import net.talvezo.text.DrawListener;
import net.talvezo.text.ElementDrawable;
import net.talvezo.text.image.ImageDrawable;
import net.talvezo.time.state.DrawTarget;

 class PrimaryBatteryListener implements DrawListener
{
  final BatteryFace    owner;
  final ImageDrawable gauge;

  PrimaryBatteryListener(BatteryFace face, ImageDrawable theGauge)
  {
    owner = face;
    gauge = theGauge;
  }

  @Override
  public void onDraw(ElementDrawable renderer, DrawTarget target, DrawContext context)
  {
    float   batteryLevel = target.state.batteryLevels.watchLevel;
    RectF bounds       = gauge.getInnerBounds();

    // With an inner height of 70, a level of 40 gives 70 * 0.4 = 28, and the width stays 10.
    gauge.setSize(10f, bounds.height() * (batteryLevel / 100f));
  }
}
