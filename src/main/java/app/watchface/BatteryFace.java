/*
 * Builds a group of two mirrored battery gauges. Each gauge is a bar image plus a labelled ruler,
 * and both use the same bounds. On its first call, getLayers creates the group by running
 * buildGauge for a left and then a right ArcLayout. Each call adds the image and the ruler as
 * layers and returns the image. The left image gets a listener that sizes its bar from the watch
 * battery level, and the right image gets one that uses the phone level.
 */
package app.watchface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.render.DrawGroup;
import net.talvezo.ruler.RulerRenderer;
import net.talvezo.ruler.RulerSettings;
import net.talvezo.ruler.Side;
import net.talvezo.text.HorizontalAlign;
import net.talvezo.text.ScaledContext;
import net.talvezo.text.VerticalAlign;
import net.talvezo.text.image.ImageDrawable;

public class BatteryFace extends ScaledContext
{
  /**
   * accentColor and trackColor hold the same color string, and arcColor is the rulers' alternate
   * line color.
   */
  private static final int  accentColor   = Color.parseColor("#74e0c2");
  private static final int  trackColor    = Color.parseColor("#74e0c2");
  public static final int   arcColor      = Color.parseColor("#63E575");

  private DrawGroup layers;

  public BatteryFace(Context context, float scale)
  {
    super(context, scale);
  }

  private ImageDrawable buildGauge(float scale, DrawGroup layers, ArcLayout layout)
  {
    Side    side        = layout.side;
    float   offsetX     = layout.offsetX;
    float   offsetY     = layout.offsetY;
    float   width       = layout.width;
    float   height      = layout.height;
    float   strokeWidth = layout.strokeWidth;

    // Mirrors the left gauge about the centre at 160. With the default offsetX of 66, the left
    // gauge centres at x 94 and the right at 226, both at y 90.
    if(Side.LEFT == side)
    {
      offsetX *= -1f;
    }

    ImageDrawable image     = new ImageDrawable(getContext(), scale);

    float   x               = 160f + offsetX;
    float   y               = 160f + offsetY;
    // The bar image is offset by -7 on the left gauge and +7 on the right.
    float   sw              = (Side.LEFT == side) ? -strokeWidth : strokeWidth;
    // A value of 1 draws the bar at full height, 70 with the defaults, until a listener resizes it
    // on draw.
    float   value           = 1f;

    RectF bounds = new RectF();
    bounds.left = x - (width / 2f);
    bounds.right = x + (width / 2f);
    bounds.top = y - (height / 2f);
    bounds.bottom = y + (height / 2f);

    image.setBounds(bounds);
    image.setAlignment(HorizontalAlign.CENTER, VerticalAlign.BOTTOM);
    image.setOffset(sw, 0f);
    image.setSize(10f, height * value);
    image.setBitmapResource(R.drawable.mv08_ro000_col_battery_bar);
    image.setInteractiveBitmapResource(R.drawable.mv08_ro000_mono_battery_bar);
    layers.addLayer(image);

    RulerRenderer   gauge  = new RulerRenderer(getContext(), scale);
    // The ruler's bounds repeat the image's bounds, so the bar and the ruler share one box.
    x               = offsetX + 160f;
    y               = 160f + offsetY;

    RectF bounds2 = new RectF();
    bounds2.left = x - (width / 2f);
    bounds2.right = x + (width / 2f);
    bounds2.top = y - (height / 2f);
    bounds2.bottom = y + (height / 2f);

    gauge.setBounds(bounds2);
    gauge.setFormatter(new TickLabelFormatter(this));

    RulerSettings   gaugeSettings     = gauge.getSettings();
                    gaugeSettings.labelSide = side;
                    // Label and axis offsets flip sign with the side: +12 and +10 on the left, -12
                    // and -10 on the right.
                    gaugeSettings.labelOffsetX = (Side.LEFT == side) ? -(-12f) : -12f;
                    gaugeSettings.divisions = 10;
                    gaugeSettings.axisOffsetX = (Side.LEFT == side) ? -(-10f) : -10f;
                    gaugeSettings.labelTextSize = 8f;
                    gaugeSettings.lineColor = accentColor;
                    gaugeSettings.fontColor = trackColor;
                    gaugeSettings.lineAltColor = arcColor;
                    gaugeSettings.fontAltColor = trackColor;

    layers.addLayer(gauge);

    // Only the image is returned, so the caller can attach a battery listener to it; the ruler
    // gets no listener.
    return image;
  }


  public DrawGroup getLayers()
  {
    // The group is built once, and later calls return it without adding layers again.
    if(null == layers)
    {
      layers = new DrawGroup();

      // ==============================================================
      // LEFT GAUGE
      // ==============================================================
      ArcLayout       layoutLeft        = new ArcLayout();
                      layoutLeft.side   = Side.LEFT;

      ImageDrawable imageDrawable = buildGauge(getScale(), layers, layoutLeft);
      imageDrawable.setListener(new PrimaryBatteryListener(this, imageDrawable));

      ArcLayout       layoutRight        = new ArcLayout();
                      layoutRight.side   = Side.RIGHT;

      imageDrawable = buildGauge(getScale(), layers, layoutRight);
      imageDrawable.setListener(new SecondaryBatteryListener(this, imageDrawable));
    }

    return layers;
  }
}
