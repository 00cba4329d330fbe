/*
 * Draws two arcs on the given canvas each frame. The first is a daylight arc from sunrise to
 * sunset, computed from the weather's coordinates through the owner's sun calculator. The second
 * is a sweep arc whose length follows the humidity percentage. The display mode chooses the
 * gradients, and the owner's blackWhiteMode string can force the ambient ones. The owner's
 * sunGradient is shared state that is cleared and refilled before each use.
 */
package app.watchface;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Calendar;
import java.util.Date;

import net.talvezo.astronomy.DisplayMode;
import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.astro.sun.LocationProvider;
import net.talvezo.render.ColorMode;
import net.talvezo.render.ring.RingDrawer;
import net.talvezo.render.ring.gradient.ColorStop;
import net.talvezo.render.ring.gradient.GradientPresets;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.watchface.render.WatchfaceDrawer;
import net.talvezo.weather.Weather;

class SunArcRenderer implements WatchfaceDrawer
{
  final WatchFaceLayout owner;

  final RingDrawer arc;
  final RingDrawer sweepArc;

  SunArcRenderer(WatchFaceLayout face, RingDrawer theArc, RingDrawer theOther)
  {
    owner     = face;
    arc       = theArc;
    sweepArc  = theOther;
  }

  @Override
  public void draw(DrawTarget target, Canvas canvas, ColorMode drawMode, FaceConfig config)
  {
    Calendar calendar = target.calendar;

    owner.moonAgeCalculator.moonAgeAtNoon(calendar);
    owner.moonAgeCalculator.moonAgeAtTime(calendar);

    DisplayMode displayMode = (ColorMode.COLOR == drawMode)
        ? DisplayMode.INTERACTIVE_MODE
        : DisplayMode.AMBIENT;

    if("DRAWING_BLACK_WHITE_MODE".equals(owner.blackWhiteMode))
    {
      displayMode = DisplayMode.AMBIENT;
    }

    Weather weatherData = target.state.weather;
    String  latitude    = weatherData.latitude;
    String  longitude   = weatherData.longitude;
    // The daylight arc is drawn only when both latitude and longitude are non-null, while the
    // humidity arc is drawn in every case.
    boolean valid       = (null != latitude) && (null != longitude);

    if(valid)
    {
      owner.sunCalculator.setCoordinates(latitude, longitude);

      LocationProvider provider = owner.sunCalculator.calculateSunTimes(target.calendar);
      Date            sunrise   = provider.sunrise;
      Date            sunset    = provider.sunset;

      // Each time becomes minutes since midnight, then a fraction of the 1440-minute day, then
      // degrees on a 180-degree scale. Sunrise at 6:30 gives 390 / 1440 * 180 = 48.75, and sunset
      // at 18:00 gives 135.
      int     sunriseHour = sunrise.getHours() * 60;
      int     sunriseMin  = sunrise.getMinutes();
      int     sunsetHour  = sunset.getHours() * 60;
      int     sunsetMin   = sunset.getMinutes();

      float   sunriseTime  = (float)(sunriseHour + sunriseMin) / 1440f;
      float   sunsetTime   = (float)(sunsetHour + sunsetMin) / 1440f;

      float   mappedValueSunrise = sunriseTime *180f;
      float   mappedValueSunset = sunsetTime  *180f;

      if(DisplayMode.INTERACTIVE_MODE == displayMode)
      {
        // Clearing first stops the stops of earlier frames from piling up on the shared gradient.
        owner.sunGradient.clear();

        owner.sunGradient.addStop(new ColorStop(Color.parseColor("#ff00ff00"), 0f));
        owner.sunGradient.addStop(new ColorStop(Color.parseColor("#f0ffff00"), sunriseTime * 180f));
        owner.sunGradient.addStop(new ColorStop(Color.parseColor("#f0ffae34"), sunsetTime * 180f));
        owner.sunGradient.addStop(new ColorStop(Color.parseColor("#ff0000ff"), 360f));

        arc.setGradient(owner.sunGradient);
      }
      else
      {
        owner.sunGradient.clear();

        owner.sunGradient.addStop(new ColorStop(Color.parseColor("#ffe00000"), 0f));
        owner.sunGradient.addStop(new ColorStop(Color.parseColor("#ffe00000"), 360f));

        arc.setGradient(owner.sunGradient);
      }

      arc.startAngle = 180f;

      arc.setCanvas(canvas);
      arc.drawArc(mappedValueSunrise, mappedValueSunset);       
    }
    
    // Humidity stays 0 when the string is null or not a number, so the sweep arc then has zero
    // length. A value of "65" gives 65 / 100 * 360 = 234 degrees.
    float   humidity = 0f;

    try
    {
      String  percent = weatherData.humidityPercent;
      humidity = Float.parseFloat(percent);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    sweepArc.setCanvas(canvas);

    if(DisplayMode.INTERACTIVE_MODE == displayMode)
    {
      sweepArc.setGradient(GradientPresets.orangeGradient());
    }
    else
    {
      sweepArc.setGradient(GradientPresets.redGradient());
    }            

    sweepArc.drawArc(0f, humidity / 100f * 360);  
  }
}
