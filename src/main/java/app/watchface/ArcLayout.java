/*
 * Geometry for one battery gauge, read by BatteryFace.buildGauge. The defaults describe the left
 * gauge.
 */
package app.watchface;

import net.talvezo.ruler.Side;

public class ArcLayout
{
  Side side = Side.LEFT;
  float   offsetX     = 66f;
  float   offsetY     = -70f;
  float   width       = 30f;
  float   height      = 70f;
  float   strokeWidth = 7f;
}
