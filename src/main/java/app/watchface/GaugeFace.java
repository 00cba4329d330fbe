/*
 * Builds two vertical gauges, each with a value arrow: altitude near the right edge and speed near
 * the left. All four pieces go into one draw group on the first getLayers call. The constructor
 * creates both gauges before it sets meters and meters per second, because the unit setters write
 * ranges into the gauges' settings and replace the matching formatter. GaugeUpdater is attached to
 * the altitude gauge and, on each draw, reads the package-visible formatters, arrows, gauges and
 * parseValue. Unit setters return this for chaining.
 */
package app.watchface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import net.talvezo.render.text.item.gps.AltitudeItem;
import net.talvezo.render.text.item.gps.AltitudeUnit;
import net.talvezo.render.text.item.gps.SpeedItem;
import net.talvezo.render.text.item.gps.SpeedUnit;
import net.talvezo.gauge.GaugeRenderer;
import net.talvezo.gauge.GaugeSettings;
import net.talvezo.gauge.Side;
import net.talvezo.render.DrawGroup;
import net.talvezo.text.ScaledContext;
import net.talvezo.text.shape.ArrowDirection;
import net.talvezo.text.shape.ArrowDrawable;
import net.talvezo.text.shape.ArrowStyle;

public class GaugeFace extends ScaledContext
{
  /**
   * These are set by the builders inside getLayers and stay null until then; GaugeUpdater calls
   * setText on them each draw.
   */
  ArrowDrawable altitudeArrow;
  ArrowDrawable speedArrow;

  GaugeRenderer altitudeGauge;
  GaugeRenderer speedGauge;

  public static final int accentColor  = Color.parseColor("#74e0c2");
  public static final int trackColor   = Color.parseColor("#74e0c2");
  public static final int lightColor   = Color.parseColor("#CEFFEF");
  public static final int barColor     = Color.parseColor("#74e0c2");
  public static final int shadowColor  = Color.parseColor("#E010255c");
  public static final int highlightColor  = Color.parseColor("#63E575");

  /**
   * Field initializers run before the constructor, so these formatters first get a null unit. The
   * constructor's setAltitudeUnit and setSpeedUnit calls then replace them.
   */
  private SpeedUnit   speedUnit = null;
  SpeedItem           speedFormatter = new SpeedItem(speedUnit, true);

  private AltitudeUnit   altitudeUnit = null;
  AltitudeItem           altitudeFormatter = new AltitudeItem(altitudeUnit, true);

  private DrawGroup    layers;

  public GaugeFace(Context context, float  scale)
  {
    super(context, scale);

    // Both gauges must exist before the unit setters below run, because those setters read the
    // gauges' settings.
    altitudeGauge = new GaugeRenderer(getContext(), scale);
    speedGauge    = new GaugeRenderer(getContext(), scale);

    setAltitudeUnit(AltitudeUnit.METER);
    setSpeedUnit(SpeedUnit.METER_PER_SEC);
  }

  /**
   * Returns Integer.MIN_VALUE when the input is not a plain integer, for example "12.5", "" or
   * null, and GaugeUpdater maps that value to 0. An input of "-2147483648" cannot be told apart
   * from a failure.
   */
  int parseValue(String input)
  {
    int goodValue = Integer.MIN_VALUE;

    try
    {
      goodValue = Integer.parseInt(input);
    }
    catch(Throwable th){}

    return goodValue;
  }

  /**
   * Builds the altitude gauge and its value arrow on the right half of the 320-unit face, moved 15
   * units toward the centre by offsetX.
   */
  private void buildAltitudeGauge(float scale, DrawGroup layers)
  {
    float   offsetX   = -15f;

    // x is 320 - 20 - 18 - 15 = 267 and y is 178, so the 40 by 90 gauge box spans 247 to 287
    // across and 133 to 223 down.
    float   x = 320f - (40f / 2f) - 18f + offsetX;
    float   y = 160f + 18f;

    RectF bounds = new RectF();
    bounds.left = x - (40f / 2f);
    bounds.right = x + (40f / 2f);
    bounds.top = y - (90f / 2f);
    bounds.bottom = y + (90f / 2f);

    altitudeGauge.setBounds(bounds);

    GaugeSettings settings = altitudeGauge.getSettings();

    settings.labelTextSize = 8f;
    settings.axisOffset = 15f;
    settings.needleColor = accentColor;
    settings.labelColor  = trackColor;


    settings.needleAltColor = highlightColor;
    settings.labelAltColor = highlightColor;

    layers.addLayer(altitudeGauge);
    
    // The 50 by 16 arrow box centres at 320 - 25 - 15 = 280, spanning 255 to 305, level with the
    // gauge centre at y 178.
    float   x2 = offsetX + 320f - (50f / 2f) - 0f;
            y = 160f + 18f;
            
    RectF bounds2 = new RectF();
    bounds2.left    = x2 - (50f / 2f);
    bounds2.right   = x2 + (50f / 2f);
    bounds2.top     = y - (16f / 2f);
    bounds2.bottom  = y + (16f / 2f);
            
    altitudeArrow = new ArrowDrawable(getContext(), scale);
    altitudeArrow.setBounds(bounds2);

    ArrowStyle  leftStyle = altitudeArrow.getStyle();
                leftStyle.direction = ArrowDirection.LEFT;
                leftStyle.textOffset = 2f;                
                leftStyle.textSize = 10f;
                leftStyle.outlineColor = barColor;
                leftStyle.textColor = lightColor;
                leftStyle.fillColor = shadowColor;
                leftStyle.outlineAltColor = highlightColor;
                leftStyle.textAltColor = lightColor;

    layers.addLayer(altitudeArrow);        
  }

  /**
   * Mirror of the other builder: the speed gauge and arrow sit near the left edge, moved 15 units
   * toward the centre.
   */
  private void buildSpeedGauge(float scale, DrawGroup layers)
  {
    float   offsetX   = 15f;

    // x is 20 + 18 + 15 = 53, giving a box from 33 to 73 across and 133 to 223 down, which mirrors
    // the altitude gauge about 160.
    float   x = 40f / 2f + 18f + offsetX;
    float   y = 160f + 18f;

    RectF bounds = new RectF();
    bounds.left = x - (40f / 2f);
    bounds.right = x + (40f / 2f);
    bounds.top = y - (90f / 2f);
    bounds.bottom = y + (90f / 2f);

    speedGauge.setBounds(bounds);

    GaugeSettings settings = speedGauge.getSettings();

    settings.needleColor  = accentColor;
    settings.labelColor   = trackColor;
    settings.needleAltColor = highlightColor;
    settings.labelAltColor = highlightColor;

    settings.axisOffset = 15f;
    settings.subdivisions = 1;

    // Labels go on the LEFT side so this gauge mirrors the altitude gauge.
    settings.side = Side.LEFT;

    layers.addLayer(speedGauge);    
    
    // This arrow box centres at 25 + 15 = 40 and spans 15 to 65, the mirror of the altitude
    // arrow's 255 to 305.
    float   x2 = 50f / 2f - 0f + offsetX;
            y = 160f + 18f;
            
    RectF bounds2 = new RectF();
    bounds2.left    = x2 - (50f / 2f);
    bounds2.right   = x2 + (50f / 2f);
    bounds2.top     = y - (16f / 2f);
    bounds2.bottom  = y + (16f / 2f);
            
    speedArrow = new ArrowDrawable(getContext(), scale);
    speedArrow.setBounds(bounds2);

    ArrowStyle  rightStyle = speedArrow.getStyle();
                rightStyle.direction = ArrowDirection.RIGHT;
                // The text offset is -2 here and +2 on the altitude arrow, matching the opposite
                // arrow directions.
                rightStyle.textOffset = -2f;
                
                rightStyle.textSize = 10f;
                rightStyle.outlineColor = barColor;
                rightStyle.textColor = lightColor;
                rightStyle.fillColor = shadowColor;
                
                rightStyle.outlineAltColor = highlightColor;
                rightStyle.textAltColor = lightColor;

    layers.addLayer(speedArrow);        
  }  

  /**
   * Stores the unit, replaces the formatter and then sets the altitude range. Only FEET and METER
   * change the range; any other unit keeps the previous settings. A null unit throws
   * NullPointerException at the switch, after the unit and the formatter have already been
   * replaced.
   */
  public GaugeFace setAltitudeUnit(AltitudeUnit newUnit)
  {
    altitudeUnit = newUnit;
    altitudeFormatter = new AltitudeItem(newUnit, true);

    GaugeSettings  settings = altitudeGauge.getSettings();

    switch(newUnit)
    {
      case FEET:
      {
          // Feet use -1000 to 50000 in steps of 500, while meters below use -500 to 10000 in steps
          // of 50.
          settings.minValue = -1000;
          settings.maxValue = 50000;
          settings.tickSpacing = 30;
          settings.step = 500;

      } break;

      case METER:
      {
          settings.minValue = -500;
          settings.maxValue = 10000;
          settings.tickSpacing = 30;
          settings.step = 50;

      } break;
    }

    return this;
  }

  /**
   * All four listed units write the same settings: 0 to 400 in steps of 10, tick spacing 20 and
   * label size 10. Among these units, a change therefore affects only the formatter and the stored
   * unit. A null unit throws at the switch after the formatter is replaced.
   */
  public GaugeFace setSpeedUnit(SpeedUnit newUnit)
  {
    speedUnit = newUnit;
    speedFormatter = new SpeedItem(newUnit, true);

    GaugeSettings  settings = speedGauge.getSettings();

    switch(newUnit)
    {
      case MILES_PER_HOUR:
      {
          settings.tickSpacing = 20;
          settings.minValue = 0;
          settings.maxValue = 400;
          settings.labelTextSize = 10f;
          settings.step = 10;

      } break;

      case METER_PER_SEC:
      {
          settings.tickSpacing = 20;
          settings.minValue = 0;
          settings.maxValue = 400;
          settings.labelTextSize = 10f;
          settings.step = 10;

      } break;

      case KILO_METER_PER_HOUR:
      {
          settings.tickSpacing = 20;
          settings.minValue = 0;
          settings.maxValue = 400;
          settings.labelTextSize = 10f;
          settings.step = 10;

      } break;

      case KNOT:
      {
          settings.tickSpacing = 20;
          settings.minValue = 0;
          settings.maxValue = 400;
          settings.labelTextSize = 10f;
          settings.step = 10;

      } break;
    }

    return this;
  }

  public DrawGroup getLayers()
  {
    // Built once, with the altitude pieces added before the speed pieces; later calls return the
    // same group.
    if(null == layers)
    {
      layers = new DrawGroup();

      buildAltitudeGauge(getScale(), layers);
      buildSpeedGauge(getScale(), layers);

      // Only the altitude gauge gets a listener; that one listener refreshes both gauges and both
      // arrows.
      altitudeGauge.setListener(new GaugeUpdater(this));
    }

    return layers;
  }
}
