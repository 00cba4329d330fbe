/*
 * Assembles a watch face's layers from user preferences. getLayers resets five ColorSchemes, reads
 * format and unit strings from the default SharedPreferences, lets applyDefaultLayout pick zoom
 * and drawable IDs for a 320 by 320 surface, then calls createLayout for one WatchfaceCanvas.
 * createLayout scales fixed design coordinates by zoom and passes them to private add methods,
 * each configuring one ColoredTextDrawer whose text source depends on those strings. It also adds
 * ElementSpec-based weather elements, a rotating dial group, gauge and battery groups and a
 * background bitmap. Since the add methods read the preference fields and zoom directly,
 * createLayout depends on getLayers having set them.
 */
package app.watchface;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.talvezo.aw.watchface.mv08.R;
import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.text.style.CharFilter;
import net.talvezo.text.style.ScaleStyle;
import net.talvezo.text.style.ShadowSettings;
import net.talvezo.astro.sun.WeatherCalculator;
import net.talvezo.render.composite.AbstractLayerSource;
import net.talvezo.render.DrawGroup;
import net.talvezo.render.ModeAwareBitmapDrawer;
import net.talvezo.render.WatchfaceCanvas;
import net.talvezo.astronomy.MoonAgeCalculator;
import net.talvezo.watchface.base.BitmapSpec;
import net.talvezo.watchface.base.RenderItem;
import net.talvezo.watchface.render.DialRenderer;
import net.talvezo.watchface.render.element.percent.PressurePercentText;
import net.talvezo.watchface.render.element.percent.HumidityPercentText;
import net.talvezo.watchface.render.element.drawer.ColorScheme;
import net.talvezo.watchface.render.element.drawer.ColoredTextDrawer;
import net.talvezo.watchface.render.element.time.AmPmLetterText;
import net.talvezo.watchface.render.element.time.DashSeparatedText;
import net.talvezo.watchface.render.element.time.FixedText;
import net.talvezo.watchface.render.element.time.ForwardingText;
import net.talvezo.watchface.render.element.time.HourMinuteText;
import net.talvezo.watchface.render.element.time.HourMinuteUnpaddedText;
import net.talvezo.watchface.render.element.time.HourText;
import net.talvezo.watchface.render.element.time.HalfDayCharShift;
import net.talvezo.watchface.render.element.time.MinuteCharShift;
import net.talvezo.watchface.render.element.time.PaddedHourMinuteText;
import net.talvezo.watchface.render.element.time.HourCharShift;
import net.talvezo.watchface.render.element.time.HourCharOffset;
import net.talvezo.watchface.render.element.time.PaddedUtcTimeText;
import net.talvezo.watchface.render.element.time.PrefixedDateText;
import net.talvezo.watchface.render.element.time.PrefixedTimeText;
import net.talvezo.watchface.render.element.time.ReverseDashText;
import net.talvezo.watchface.render.element.time.TimezoneOffsetText;
import net.talvezo.watchface.render.element.time.TimezoneSignText;
import net.talvezo.watchface.render.element.time.UtcAmPmLetterText;
import net.talvezo.watchface.render.element.time.UtcHourMinuteText;
import net.talvezo.watchface.render.element.time.UtcTimeText;
import net.talvezo.render.text.item.gps.AltitudeUnit;
import net.talvezo.render.text.item.gps.SpeedUnit;
import net.talvezo.render.text.item.weather.SunriseTimeFormattedItem;
import net.talvezo.render.text.item.weather.SunriseTimeItem;
import net.talvezo.render.text.item.weather.SunsetTimeFormattedItem;
import net.talvezo.render.text.item.weather.SunsetTimeItem;
import net.talvezo.render.text.item.weather.WeatherField;
import net.talvezo.render.text.item.weather.WeatherItem;
import net.talvezo.render.ring.RingDrawer;
import net.talvezo.render.ring.gradient.GradientColors;
import net.talvezo.aw.watchface.face01.FaceSettings;
import net.talvezo.time.state.TimeTextFormatter;
import net.talvezo.time.state.WatchTimeSource;

/**
 * zoom, width and height are inherited from AbstractLayerSource. In the code here zoom is assigned
 * only inside applyDefaultLayout, so every scaled position, size and shadow radius depends on that
 * call having run first.
 */
public class WatchFaceLayout extends AbstractLayerSource {
   private static String shadowColor = "#50000000";
   private static String highlightColor = "#35FFFFFF";
   /**
    * These four idle resource fields are static, so they are shared by every instance, and
    * applyDefaultLayout on any instance rewrites them for all of them.
    */
   private static int idleBgRes = R.drawable.transparent;
   private static int idleBgMonoRes  = R.drawable.transparent;
   private static int idleRotRes = R.drawable.transparent;
   private static int idleRotMonoRes  = R.drawable.transparent;
   /**
    * These background, dial and hand IDs have no initializer and stay 0 until applyDefaultLayout
    * assigns them, which it does only when the surface is exactly 320 by 320.
    */
   private int bgColorRes;
   private int bgMonoRes;
   private int bgBaseRes;
   private int bgBaseMonoRes;
   private int dialBaseRes;
   private int dialBaseMonoRes;
   private int handRes;
   private int handMonoRes;
   private int handTopRes;
   /**
    * Chooses which colour background applyDefaultLayout keeps. getLayers reads it from preferences
    * before that call, because applyDefaultLayout tests it.
    */
   private String backgroundChoice;
   private String drawMode;
   String blackWhiteMode;
   /**
    * The five schemes are handed to drawers by reference. getLayers rewrites their colour strings
    * at the start of every call, before any layer is built.
    */
   private ColorScheme mainStyle;
   private ColorScheme accentStyle;
   private ColorScheme secondaryStyle;
   private ColorScheme plainStyle;
   private ColorScheme outlineStyle;
   private int iconRes01;
   private int iconRes02;
   private int iconRes03;
   private int iconRes04;
   private int iconRes05;
   private int iconRes06;
   private int iconRes07;
   private int iconRes08;
   private int iconRes09;
   private int iconRes10;
   private int iconRes11;
   private int iconRes12;
   private int iconRes13;
   private int tickRes;
   private int tickMonoRes;
   private int windColorRes;
   private int windMonoRes;
   private int hour24ColorRes;
   private int hour24MonoRes;
   /**
    * Raw lists of Integer drawable IDs. applyDefaultLayout clears and refills each with 20
    * entries.
    */
   private List minuteMarkResIds;
   private List secondMarkResIds;
   /**
    * The constructor sets these keys to null, and getLayers fills them from SharedPreferences.
    * Every check against them is written as literal.equals(field), so a null value falls to each
    * method's last branch instead of throwing.
    */
   private String temperatureUnit;
   private String timeFormat;
   private String dateFormat;
   private String windSpeedUnit;
   private String pressureUnit;
   private String gpsSpeedUnit;
   private String altitudeUnit;
   /**
    * Holds the single canvas built by getLayers. Because it is a CopyOnWriteArrayList, an iterator
    * taken before a later getLayers call clears and refills it keeps walking its own snapshot.
    */
   private final List elementList;
   WeatherCalculator sunCalculator;
   /**
    * Set as the gradient of the outer ring in createHands.
    */
   final GradientColors sunGradient;
   /**
    * Shared ShadowSettings objects. createLayout configures shadowStyle and separatorStyle, and
    * getLayers configures highlightStyle. Most add methods and both buildElement variants pass
    * shadowStyle to setDecoration.
    */
   final ShadowSettings shadowStyle;
   final ShadowSettings highlightStyle = new ShadowSettings();
   final ShadowSettings labelStyle;
   final ShadowSettings separatorStyle;
   private float pivotX;
   private float pivotY;
   private float bezelWidth;
   /**
    * createHands uses the design size as the dial's reference Point and scales centerX and centerY
    * by zoom to offset the dial group.
    */
   private int designWidth;
   private int designHeight;
   private float centerX;
   private float centerY;
   final MoonAgeCalculator moonAgeCalculator;
   /**
    * Stays null until the first getSources call, which builds it once.
    */
   private List timeZones;

   /**
    * Sets starting values only. No preference is read here, so the format and unit fields stay
    * null until getLayers runs, and any add method called before then takes its fallback branch.
    */
   public WatchFaceLayout() {
      this.mainStyle = new ColorScheme();
      this.accentStyle = new ColorScheme();
      this.secondaryStyle = new ColorScheme();
      this.plainStyle = new ColorScheme();
      this.outlineStyle = new ColorScheme();
      this.iconRes01 = R.drawable.transparent;
      this.iconRes02 = R.drawable.transparent;
      this.iconRes03 = R.drawable.transparent;
      this.iconRes04 = R.drawable.transparent;
      this.iconRes05 = R.drawable.transparent;
      this.iconRes06 = R.drawable.transparent;
      this.iconRes07 = R.drawable.transparent;
      this.iconRes08 = R.drawable.transparent;
      this.iconRes09 = R.drawable.transparent;
      this.iconRes10 = R.drawable.transparent;
      this.iconRes11 = R.drawable.transparent;
      this.iconRes12 = R.drawable.transparent;
      this.iconRes13 = R.drawable.transparent;
      this.tickRes = 0;
      this.tickMonoRes = 0;
      this.windColorRes = 0;
      this.windMonoRes = 0;
      this.hour24ColorRes = 0;
      this.hour24MonoRes = 0;
      this.minuteMarkResIds = new ArrayList<>();
      this.secondMarkResIds = new ArrayList<>();
      this.temperatureUnit = null;
      this.timeFormat = null;
      this.dateFormat = null;
      this.windSpeedUnit = null;
      this.pressureUnit = null;
      this.gpsSpeedUnit = null;
      this.altitudeUnit = null;
      this.elementList = new CopyOnWriteArrayList<>();
      this.sunCalculator = new WeatherCalculator();
      this.sunGradient = new GradientColors();
      this.shadowStyle = new ShadowSettings();
      this.labelStyle = new ShadowSettings();
      this.separatorStyle = new ShadowSettings();
      this.pivotX = 258.0F;
      this.pivotY = 137.0F;
      this.bezelWidth = 13.0F;
      this.designWidth = 320;
      this.designHeight = 320;
      this.centerX = 160.0F;
      this.centerY = 160.0F;
      this.moonAgeCalculator = new MoonAgeCalculator();
      this.timeZones = null;
   }

   /**
    * Adds one text layer drawn in the given font asset. Unlike the other add methods, it sets no
    * scale options, decoration or label. Its visibility comes from a ColorOrFlagCondition built
    * with this layout and conditionFlag. createLayout passes false only for the MinuteCharShift
    * label.
    */
   private void addLabel(int x, int y, int width, int height, WatchfaceCanvas canvas, String fontAsset, TimeTextFormatter textSource, boolean conditionFlag, ColorScheme colorScheme) {
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(0.0F);
      drawer.setFontAsset(this.getContext(), fontAsset);
      drawer.setSpacing(1.0F);
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      drawer.setTextSource(textSource);
      drawer.setCondition(new ColorOrFlagCondition(this, conditionFlag));
      canvas.addLayer(drawer);
   }

   /**
    * Adds two layers that share one width and height: a sign drawn in the bold monospace system
    * typeface, then the numeric offset drawn from the data03 font asset. Each layer gets its own
    * condition class, so the sign and the offset can show or hide independently.
    */
   private void addTimezoneOffset(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      TimezoneSignText signText = new TimezoneSignText();
      ColoredTextDrawer signDrawer = new ColoredTextDrawer();
      signDrawer.setColorScheme(colorScheme);
      signDrawer.setMargin(-10002, -10003);
      signDrawer.setAlpha(0.0F);
      ScaleStyle signScale = new ScaleStyle();
      signScale.scale = 0.4F;
      signScale.enabled = true;
      signDrawer.setOptions(signScale);
      signDrawer.setDecoration(this.shadowStyle);
      signDrawer.setScale(0.1F);
      signDrawer.setSpacing(1.2F);
      // With Typeface.create, style 1 is Typeface.BOLD. The sign therefore uses bold monospace,
      // and no font asset is set for it.
      signDrawer.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
      signDrawer.setMode(width);
      signDrawer.setZIndex(height);
      signDrawer.setPadding(x, y);
      signDrawer.setTextSource(signText);
      signDrawer.setCondition(new TimezoneSignCondition(this));
      canvas.addLayer(signDrawer);
      // Worked example with createLayout's values at zoom 1: width (int)(20 * 0.38) = 7 and
      // height (int)(36 * 0.38) = 13. The offset lands at x = (int)(10.5) + 140 = 150 and y =
      // (int)(2.33) + 168 = 170.
      TimezoneOffsetText offsetText = new TimezoneOffsetText();
      ColoredTextDrawer offsetDrawer = new ColoredTextDrawer();
      offsetDrawer.setColorScheme(colorScheme);
      offsetDrawer.setMargin(-10002, -10003);
      offsetDrawer.setAlpha(0.0F);
      ScaleStyle offsetScale = new ScaleStyle();
      offsetScale.scale = 0.4F;
      offsetScale.enabled = true;
      offsetDrawer.setOptions(offsetScale);
      offsetDrawer.setDecoration(this.shadowStyle);
      offsetDrawer.setLabel("8");
      offsetDrawer.setScale(0.1F);
      offsetDrawer.setSpacing(1.2F);
      offsetDrawer.setFontAsset(this.getContext(), "external_data/data03");
      offsetDrawer.setMode(width);
      offsetDrawer.setZIndex(height);
      // the offset sits to the right of and slightly below the sign
      offsetDrawer.setPadding((int)((float)width * 1.5F) + x, (int)((float)width / 3.0F) + y);
      offsetDrawer.setTextSource(offsetText);
      offsetDrawer.setCondition(new TimezoneOffsetCondition(this));
      canvas.addLayer(offsetDrawer);
   }

   /**
    * Chooses the time text source from timeFormat and the utc flag, then adds it as one drawer. If
    * timeFormat is none of the three literals, including null before getLayers runs, the
    * HourMinuteUnpaddedText default stays in place whether utc is true or false.
    */
   private void addTimeDigits(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme, boolean utc) {
      TimeTextFormatter textSource = new HourMinuteUnpaddedText();
      int offsetX = 0;
      if (utc) {
         if ("12H".equals(this.timeFormat)) {
            textSource = new PaddedUtcTimeText();
         } else if ("12H_NO_ZERO_FRONT".equals(this.timeFormat)) {
            textSource = new UtcTimeText();
         } else if ("24H".equals(this.timeFormat)) {
            textSource = new UtcHourMinuteText();
            // Only the two 24H branches add this horizontal shift. At zoom 1, (int)(1 * 2.0) = 2,
            // so the main time at x 81 is padded to 83, and at zoom 1.5 the shift is 3.
            offsetX = (int)(this.zoom * 2.0F);
         }
      } else if ("12H".equals(this.timeFormat)) {
         textSource = new HourMinuteText();
      } else if ("12H_NO_ZERO_FRONT".equals(this.timeFormat)) {
         textSource = new PaddedHourMinuteText();
      } else if ("24H".equals(this.timeFormat)) {
         textSource = new HourMinuteUnpaddedText();
         offsetX = (int)(this.zoom * 2.0F);
      }

      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(0.0F);
      ScaleStyle scaleStyle = new ScaleStyle();
      scaleStyle.scale = 0.2F;
      scaleStyle.enabled = true;
      drawer.setOptions(scaleStyle);
      drawer.setDecoration(this.shadowStyle);
      drawer.setLabel("8");
      drawer.setScale(0.1F);
      drawer.setSpacing(1.2F);
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setMode(width);
      drawer.setZIndex(height);
      // Negative and scaled by zoom: (int)(-1.0 * 1) = -1 at zoom 1, and -2 at zoom 2.
      drawer.setLineLimit((int)(-1.0F * this.zoom));
      drawer.setPadding(offsetX + x, y);
      drawer.setTextSource(textSource);
      drawer.setCondition(new TimeDigitsCondition(this));
      canvas.addLayer(drawer);
   }

   /**
    * Builds the icon through buildElement, which already sets plainStyle, AlwaysTrueCondition and
    * the shared scale options. Only the spacing, 1.0, is set on the spec before building.
    */
   private void addWeatherIcon(WatchfaceCanvas canvas, float x, float y, float width, float height) {
      WeatherItem iconItem = new WeatherItem(WeatherField.WEATHER_ICON);
      ElementSpec spec = new ElementSpec("data06", iconItem, x, y, width, height);
      spec.spacing = 1.0F;
      ColoredTextDrawer drawer = this.buildElement(spec);
      drawer.setDecoration(this.shadowStyle);
      canvas.addLayer(drawer);
   }

   /**
    * Only the exact string FAHRENHEIT selects the Fahrenheit field with suffix f. Null or any
    * other value falls back to Celsius with suffix c. Alpha is forced to 0 on the spec, which
    * buildElement passes straight to setAlpha.
    */
   private void addTemperature(WatchfaceCanvas canvas, float x, float y, float width, float height, float spacing) {
      WeatherItem temperatureItem;
      if ("FAHRENHEIT".equals(this.temperatureUnit)) {
         temperatureItem = new WeatherItem(WeatherField.TEMPERATURE_F_NO_FLOATING, "f");
      } else {
         temperatureItem = new WeatherItem(WeatherField.TEMPERATURE_C_NO_FLOATING, "c");
      }

      ElementSpec spec = new ElementSpec("data15", temperatureItem, x, y, width, height);
      spec.spacing = spacing;
      spec.alpha = 0.0F;
      canvas.addLayer(this.buildElement(spec));
   }

   /**
    * Adds a small label whose mode and z-index are both fixed at (int)(zoom * 8), which is 8 at
    * zoom 1, instead of using caller-supplied sizes. The CharFilter holds text 8 plus the chars w,
    * z and %. Both a font asset and the bold monospace typeface are set on the drawer. Visibility
    * comes from DateLabelCondition.
    */
   private void addPercentLabel(ColorScheme colorScheme, WatchfaceCanvas canvas, TimeTextFormatter textSource, int x, int y) {
      CharFilter charFilter = new CharFilter();
      charFilter.text = "8";
      charFilter.addChar("w");
      charFilter.addChar("z");
      charFilter.addChar("%");
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
      drawer.setMargin(-10002, -10003);
      drawer.setEnabled(true);
      drawer.setTextHolder(charFilter);
      drawer.setScale(0.0F);
      drawer.setFontAsset(this.getContext(), "external_data/data15");
      drawer.setSpacing(1.0F);
      drawer.setMode((int)(this.zoom * 8.0F));
      drawer.setZIndex((int)(this.zoom * 8.0F));
      drawer.setCondition(new DateLabelCondition(this));
      drawer.setPadding(x, y);
      drawer.setTextSource(textSource);
      canvas.addLayer(drawer);
   }

   /**
    * When timeFormat is 24H, the caller's source is replaced by FixedText with an empty string, so
    * the layer is still added but has no text to draw. Every other format, including null, draws
    * the given source.
    */
   private void addAmPmLabel(TimeTextFormatter textSource, int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      TimeTextFormatter shownText;
      if ("24H".equals(this.timeFormat)) {
         shownText = new FixedText("");
      } else {
         shownText = textSource;
      }

      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(0.0F);
      ScaleStyle scaleStyle = new ScaleStyle();
      scaleStyle.scale = 0.4F;
      scaleStyle.enabled = true;
      drawer.setOptions(scaleStyle);
      drawer.setDecoration(this.shadowStyle);
      drawer.setScale(0.1F);
      drawer.setSpacing(1.2F);
      drawer.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      drawer.setTextSource(shownText);
      drawer.setCondition(new HourLabelCondition(this));
      canvas.addLayer(drawer);
   }

   /**
    * Unlike most add methods, this one calls neither setCondition nor setAlpha nor setDecoration,
    * so the drawer keeps ColoredTextDrawer's own defaults for all three. The text comes from a
    * PrefixedTimeText with an empty prefix.
    */
   private void addYear(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setEnabled(true);
      drawer.setScale(0.1F);
      drawer.setSpacing(1.0F);
      drawer.setTextHolder(new CharFilter().setText("8").addChar(" "));
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      drawer.setTextSource(new PrefixedTimeText().setPrefix(""));
      canvas.addLayer(drawer);
   }

   /**
    * MPH, KMPH and KNOTS each select their field. Null or any other value falls back to metres per
    * second. createLayout's unit label tests the same three literals with the same fallback, so
    * the value and its unit text stay in step.
    */
   private void addWindSpeed(WatchfaceCanvas canvas, float x, float y, float width, float height, float spacing) {
      WeatherItem windItem;
      if ("MPH".equals(this.windSpeedUnit)) {
         windItem = new WeatherItem(WeatherField.WIND_SPEED_MPH, "");
      } else if ("KMPH".equals(this.windSpeedUnit)) {
         windItem = new WeatherItem(WeatherField.WIND_SPEED_KILO_METER_PER_HOUR, "");
      } else if ("KNOTS".equals(this.windSpeedUnit)) {
         windItem = new WeatherItem(WeatherField.WIND_SPEED_KNOTS, "");
      } else {
         windItem = new WeatherItem(WeatherField.WIND_SPEED_MPS, "");
      }

      ElementSpec spec = new ElementSpec("data15", windItem, x, y, width, height);
      spec.spacing = spacing;
      spec.alpha = 0.0F;
      canvas.addLayer(this.buildElement(spec));
   }

   /**
    * Same setup as addYear, except that the text source is PrefixedDateText with an empty prefix.
    */
   private void addWeekNumber(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setEnabled(true);
      drawer.setTextHolder(new CharFilter().setText("8").addChar(" "));
      drawer.setScale(0.1F);
      drawer.setSpacing(1.0F);
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      drawer.setTextSource((new PrefixedDateText()).setPrefix(""));
      canvas.addLayer(drawer);
   }

   /**
    * Both mmdd and any unrecognised value, including null, get ReverseDashText. Only ddmm switches
    * to DashSeparatedText. This layer carries the shared shadowStyle as its decoration.
    */
   private void addDateFormatted(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setEnabled(true);
      drawer.setTextHolder(new CharFilter().setText("8").addChar(" "));
      drawer.setDecoration(this.shadowStyle);
      drawer.setScale(0.1F);
      drawer.setSpacing(1.0F);
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      if ("mmdd".equals(this.dateFormat)) {
         drawer.setTextSource(new ReverseDashText());
      } else if ("ddmm".equals(this.dateFormat)) {
         drawer.setTextSource(new DashSeparatedText());
      } else {
         drawer.setTextSource(new ReverseDashText());
      }

      canvas.addLayer(drawer);
   }

   /**
    * Differs from the other add methods in that the position goes to setMargin, and setPadding,
    * setAlpha and setCondition are never called. The CharFilter text is * plus a space, the font
    * asset is data10, the scale is 1.0 and the spacing is 1.3.
    */
   private void addWeekday(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(x, y);
      drawer.setScale(1.0F);
      drawer.setDecoration(this.shadowStyle);
      drawer.setTextHolder(new CharFilter().setText("*").addChar(" "));
      drawer.setFontAsset(this.getContext(), "external_data/data10");
      drawer.setMode(width);
      drawer.setSpacing(1.3F);
      drawer.setZIndex(height);
      drawer.setTextSource(new ForwardingText());
      canvas.addLayer(drawer);
   }

   /**
    * Seconds in the lower area, shown according to ColorModeCondition.
    */
   private void addSeconds(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(0.0F);
      drawer.setEnabled(true);
      drawer.setLabel("8");
      drawer.setDecoration(this.shadowStyle);
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setScale(0.1F);
      drawer.setSpacing(1.0F);
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setCondition(new ColorModeCondition(this));
      drawer.setPadding(x, y);
      drawer.setTextSource(new HourText());
      canvas.addLayer(drawer);
   }

   /**
    * The two negated checks cannot change the result, since only the literal 24H passes the last
    * test. Null and both 12H formats therefore get SunriseTimeItem, and 24H gets
    * SunriseTimeFormattedItem.
    */
   private void addSunriseTime(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      TimeTextFormatter defaultItem = new SunriseTimeItem();
      TimeTextFormatter textSource = !"12H".equals(this.timeFormat) && !"12H_NO_ZERO_FRONT".equals(this.timeFormat) && "24H".equals(this.timeFormat)
            ? new SunriseTimeFormattedItem() : defaultItem;
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(0.0F);
      ScaleStyle scaleStyle = new ScaleStyle();
      scaleStyle.scale = 0.4F;
      scaleStyle.enabled = true;
      drawer.setOptions(scaleStyle);
      drawer.setDecoration(this.shadowStyle);
      drawer.setLabel("8");
      drawer.setScale(0.1F);
      drawer.setSpacing(1.2F);
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      drawer.setTextSource(textSource);
      drawer.setCondition(new DaySubLabelCondition(this));
      canvas.addLayer(drawer);
   }

   /**
    * Same rule as addSunriseTime: only "24H" selects the formatted sunset item.
    */
   private void addSunsetTime(int x, int y, int width, int height, WatchfaceCanvas canvas, ColorScheme colorScheme) {
      TimeTextFormatter defaultItem = new SunsetTimeItem();
      TimeTextFormatter textSource = !"12H".equals(this.timeFormat) && !"12H_NO_ZERO_FRONT".equals(this.timeFormat) && "24H".equals(this.timeFormat)
            ? new SunsetTimeFormattedItem() : defaultItem;
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setColorScheme(colorScheme);
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(0.0F);
      ScaleStyle scaleStyle = new ScaleStyle();
      scaleStyle.scale = 0.4F;
      scaleStyle.enabled = true;
      drawer.setOptions(scaleStyle);
      drawer.setDecoration(this.shadowStyle);
      drawer.setLabel("8");
      drawer.setScale(0.1F);
      drawer.setSpacing(1.2F);
      drawer.setFontAsset(this.getContext(), "external_data/data03");
      drawer.setMode(width);
      drawer.setZIndex(height);
      drawer.setPadding(x, y);
      drawer.setTextSource(textSource);
      // This layer uses MonthLabelCondition, where addSunriseTime uses DaySubLabelCondition, so
      // the sunrise and sunset rows are shown or hidden by separate conditions.
      drawer.setCondition(new MonthLabelCondition(this));
      canvas.addLayer(drawer);
   }

   /**
    * Maps an ElementSpec onto a drawer. The spec's width and height become mode and z-index, and
    * its x and y become padding, all multiplied by zoom and truncated. For example,
    * addWeatherIcon's (22.5, 31.5, 148, 250) at zoom 1 gives mode 22, z-index 31 and padding (148,
    * 250). This matches the other add methods, which pass size to setMode/setZIndex and position
    * to setPadding. The font is loaded only when assetName is non-null. The drawer always uses
    * plainStyle and an AlwaysTrueCondition.
    */
   public ColoredTextDrawer buildElement(ElementSpec spec) {
      // Each value is multiplied by zoom before the int cast, so fractions are dropped after
      // scaling. For example, 7.2 at zoom 1.5 is 10.8, stored as 10.
      int scaledX = (int)(spec.x * this.zoom);
      int scaledY = (int)(spec.y * this.zoom);
      int scaledWidth = (int)(spec.width * this.zoom);
      int scaledHeight = (int)(spec.height * this.zoom);
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setTextSource(spec.textSource);
      // When assetName is null, string concatenation yields external_data/null, but this string is
      // only passed on inside the null check below.
      String fontAsset = "external_data/" + spec.assetName;
      // Every element built here gets this holder: text 8 with the chars c and f, the same letters
      // addTemperature uses as suffixes.
      drawer.setTextHolder(new CharFilter().setText("8").addChar("c").addChar("f"));
      if (spec.assetName != null) {
         drawer.setFontAsset(this.getContext(), fontAsset);
      }

      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(spec.alpha);
      ScaleStyle scaleStyle = new ScaleStyle();
      scaleStyle.enabled = true;
      scaleStyle.scale = 0.2F;
      drawer.setOptions(scaleStyle);
      drawer.setDecoration(this.shadowStyle);
      // Default spacing. spec.spacing is a boxed value, and only a non-null one replaces this 1.0
      // two steps later.
      drawer.setSpacing(1.0F);
      drawer.setPadding(scaledX, scaledY);
      if (spec.spacing != null) {
         drawer.setSpacing(spec.spacing.floatValue());
      }

      drawer.setMode(scaledWidth);
      drawer.setZIndex(scaledHeight);
      drawer.setCondition(new AlwaysTrueCondition(this));
      drawer.setColorScheme(this.plainStyle);
      return drawer;
   }

   /**
    * The font asset is loaded only when assetName is non-null and withFont is true. The bold
    * monospace typeface is set in every case, the scale is 0.1, and the condition is
    * ReturnTrueCondition rather than buildElement's AlwaysTrueCondition. Like buildElement, it
    * scales position and size by zoom, colours with plainStyle and decorates with shadowStyle.
    */
   public ColoredTextDrawer buildElementOptional(ElementSpec spec, boolean withFont) {
      int scaledX = (int)(spec.x * this.zoom);
      int scaledY = (int)(spec.y * this.zoom);
      int scaledWidth = (int)(spec.width * this.zoom);
      int scaledHeight = (int)(spec.height * this.zoom);
      ColoredTextDrawer drawer = new ColoredTextDrawer();
      drawer.setTextSource(spec.textSource);
      String fontAsset = "external_data/" + spec.assetName;
      drawer.setTextHolder(new CharFilter().setText("8").addChar("c").addChar("f"));
      if (spec.assetName != null && withFont) {
         drawer.setFontAsset(this.getContext(), fontAsset);
      }

      drawer.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
      drawer.setMargin(-10002, -10003);
      drawer.setAlpha(spec.alpha);
      ScaleStyle scaleStyle = new ScaleStyle();
      scaleStyle.enabled = true;
      scaleStyle.scale = 0.2F;
      drawer.setOptions(scaleStyle);
      drawer.setDecoration(this.shadowStyle);
      drawer.setScale(0.1F);
      drawer.setPadding(scaledX, scaledY);
      if (spec.spacing != null) {
      }

      drawer.setMode(scaledWidth);
      drawer.setZIndex(scaledHeight);
      drawer.setCondition(new ReturnTrueCondition(this));
      drawer.setColorScheme(this.plainStyle);
      return drawer;
   }

   /**
    * Does nothing unless the inherited width and height are both 320. On any other size, zoom and
    * every resource field keep their earlier values, so the constructor's values remain if this is
    * the first call. In the 320 case, zoom is fixed at 1 and all drawables are chosen here.
    */
   public void applyDefaultLayout() {
      if (this.width == 320 && this.height == 320) {
         this.zoom = 1.0F;
         this.bgBaseRes = R.drawable.transparent;
         this.bgColorRes = R.drawable.mv08_ro320_col_bg_pat00;
         this.bgBaseMonoRes = this.bgBaseRes;
         this.bgMonoRes = R.drawable.mv08_ro320_mono_bg_pat00;
         // Each choice from BG_01 to BG_07 replaces the colour background with the transparent
         // drawable. BG_DEFAULT, null or any other value keeps the pattern drawable. The mono
         // background is the pattern drawable in every case.
         if (!"BG_DEFAULT".equals(this.backgroundChoice)) {
            if ("BG_01".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            } else if ("BG_02".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            } else if ("BG_03".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            } else if ("BG_04".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            } else if ("BG_05".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            } else if ("BG_06".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            } else if ("BG_07".equals(this.backgroundChoice)) {
               this.bgColorRes = R.drawable.transparent;
            }
         }

         this.dialBaseRes = R.drawable.transparent;
         this.dialBaseMonoRes = this.dialBaseRes;
         this.windColorRes = R.drawable.mv08_ro320_col_rotator_wind_cut_130px_from_top;
         this.windMonoRes = R.drawable.mv08_ro320_mono_rotator_wind_cut_130px_from_top;
         this.hour24ColorRes = R.drawable.mv08_ro320_col_rotator_24h_cut_0px_from_top;
         this.hour24MonoRes = R.drawable.mv08_ro320_mono_rotator_24h_cut_0px_from_top;
         this.tickRes = R.drawable.transparent;
         this.tickMonoRes = R.drawable.transparent;
         this.handRes = R.drawable.transparent;
         this.handMonoRes = this.handRes;
         this.handTopRes = R.drawable.transparent;
         this.iconRes01 = R.drawable.transparent;
         this.iconRes02 = R.drawable.transparent;
         this.iconRes03 = R.drawable.transparent;
         this.iconRes04 = R.drawable.transparent;
         this.iconRes05 = R.drawable.transparent;
         this.iconRes06 = R.drawable.transparent;
         this.iconRes07 = R.drawable.transparent;
         this.iconRes08 = R.drawable.transparent;
         this.iconRes09 = R.drawable.transparent;
         this.iconRes10 = R.drawable.transparent;
         this.iconRes11 = R.drawable.transparent;
         this.iconRes12 = R.drawable.transparent;
         this.iconRes13 = R.drawable.transparent;
         // Both lists are cleared before the loop, so they end with exactly 20 entries however
         // often this runs.
         this.minuteMarkResIds.clear();
         this.secondMarkResIds.clear();

         for(int index = 0; index < 20; ++index) {
            if (index < 3) {
               this.minuteMarkResIds.add(Integer.valueOf(R.drawable.transparent));
            } else {
               this.minuteMarkResIds.add(Integer.valueOf(R.drawable.transparent));
            }

            this.secondMarkResIds.add(Integer.valueOf(R.drawable.transparent));
         }

         // These are static writes, so they change the idle resources seen by every instance of
         // this class.
         idleBgRes = R.drawable.transparent;
         idleBgMonoRes = R.drawable.transparent;
         idleRotRes = R.drawable.transparent;
         idleRotMonoRes = R.drawable.transparent;
      }

   }

   /**
    * Rebuilds everything on each call. Preferences are read before applyDefaultLayout because it
    * tests backgroundChoice. The draw-mode branch comes after it because applyDefaultLayout would
    * otherwise overwrite the bgMonoRes copy. Zoom is fixed before highlightStyle and createLayout
    * scale by it.
    */
   @Override
   public List getLayers() {
      // Marks the shared Progress instance ready before any colour, preference or layer work in
      // this call.
      Progress.getInstance().setReady(true);
      // Resetting the colour strings at the start of each call means the values set for
      // ALWAYS_DRAWING_COLORED_MODE on an earlier call do not linger after the preference changes.
      this.mainStyle.normalColor = "#FFCEFFEF";
      this.mainStyle.shadowColor = "#16000000";
      this.mainStyle.alternateColor = "#FF63E575";
      this.mainStyle.highlightColor = "#00000000";
      this.secondaryStyle.normalColor = "#63E575";
      this.secondaryStyle.shadowColor = "#16000000";
      this.secondaryStyle.alternateColor = "#63E575";
      this.secondaryStyle.highlightColor = "#00000000";
      this.accentStyle.normalColor = "#F8A55F";
      this.accentStyle.shadowColor = "#16000000";
      this.accentStyle.alternateColor = "#E00000";
      this.accentStyle.highlightColor = "#00000000";
      this.plainStyle.normalColor = "#FFCEFFEF";
      this.plainStyle.shadowColor = "#00000000";
      this.plainStyle.alternateColor = "#FF63E575";
      this.plainStyle.highlightColor = "#00000000";
      this.outlineStyle.normalColor = "#FFCEFFEF";
      this.outlineStyle.shadowColor = "";
      this.outlineStyle.alternateColor = "#FF63E575";
      this.outlineStyle.highlightColor = "";
      // Each key falls back to the literal default shown when it is unset. The draw mode's default
      // comes from FaceSettings.defaultDrawMode instead.
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
      this.timeFormat = preferences.getString("android_wear_wface_extra_prop_time_format_value", "12H_NO_ZERO_FRONT");
      this.drawMode = preferences.getString("android_wear_wface_extra_prop_always_draw_specific_mode_value", FaceSettings.defaultDrawMode);
      this.blackWhiteMode = preferences.getString("android_wear_wface_extra_prop_always_draw_black_white_mode_value", "DRAWING_COLORED_MODE");
      this.temperatureUnit = preferences.getString("android_wear_wface_extra_prop_weather_temperature_unit_value", "FAHRENHEIT");
      this.pressureUnit = preferences.getString("android_wear_wface_extra_prop_weather_pressure_unit_value", "INCH_HG");
      this.windSpeedUnit = preferences.getString("android_wear_wface_extra_prop_weather_wind_speed_unit_value", "MPH");
      this.dateFormat = preferences.getString("android_wear_wface_extra_prop_date_format_type01_value", "mmdd");
      this.backgroundChoice = preferences.getString("android_wear_wface_extra_prop_select_background_image_value", "BG_DEFAULT");
      this.altitudeUnit = preferences.getString("android_wear_wface_extra_prop_altitude_unit_value", "ALT_FEETS");
      this.gpsSpeedUnit = preferences.getString("android_wear_wface_extra_prop_gps_moving_speed_unit_value", "GPS_MPH");
      this.applyDefaultLayout();
      // In this mode, alternateColor equals normalColor in mainStyle and plainStyle, so the two
      // colour slots hold the same value. The mono background ID is also replaced by the colour
      // one, which createLayout then passes as the BitmapSpec mask.
      if ("ALWAYS_DRAWING_COLORED_MODE".equals(this.drawMode)) {
         this.mainStyle.normalColor = "#FFCEFFEF";
         this.mainStyle.shadowColor = "#16000000";
         this.mainStyle.alternateColor = "#FFCEFFEF";
         this.mainStyle.highlightColor = "#16000000";
         this.plainStyle.normalColor = "#FFCEFFEF";
         this.plainStyle.shadowColor = "#00000000";
         this.plainStyle.alternateColor = "#FFCEFFEF";
         this.plainStyle.highlightColor = "#00000000";
         this.bgMonoRes = this.bgColorRes;
      } else {
         this.mainStyle.normalColor = "#FFCEFFEF";
         this.mainStyle.shadowColor = "#16000000";
         this.mainStyle.alternateColor = "#FF63E575";
         this.mainStyle.highlightColor = "#00000000";
         this.plainStyle.normalColor = "#FFCEFFEF";
         this.plainStyle.shadowColor = "#00000000";
         this.plainStyle.alternateColor = "#FF63E575";
         this.plainStyle.highlightColor = "#00000000";
      }

      // Scaled by zoom, so this relies on applyDefaultLayout having set zoom: the radius is 1 at
      // zoom 1, and both offsets are 0 at any zoom.
      this.highlightStyle.radius = 1.0F * this.zoom;
      this.highlightStyle.dx = this.zoom * 0.0F;
      this.highlightStyle.dy = this.zoom * 0.0F;
      this.highlightStyle.color = Color.parseColor("#ffff6666");
      this.highlightStyle.enabled = true;
      // Cleared before the add, so after each call the list holds exactly one canvas. The same
      // list instance is then passed to applyItems and returned.
      this.elementList.clear();
      WatchfaceCanvas canvas = this.createLayout();
      this.elementList.add(canvas);
      this.applyItems(this.elementList);
      return this.elementList;
   }

   /**
    * Always passes withFont false, so no font asset is loaded even when the spec names one. The
    * text falls back to the bold monospace typeface set in buildElementOptional.
    */
   public ColoredTextDrawer buildPlainElement(ElementSpec spec) {
      return this.buildElementOptional(spec, false);
   }

   /**
    * Every position and size is a design value times zoom, cast to int. At zoom 1, dateWidth is
    * (int)(21 * 0.42 * 0.8) = (int)7.056 = 7, and dateHeight is (int)(44 * 0.42 * 0.8) =
    * (int)14.784 = 14. The add methods read timeFormat, dateFormat and the unit fields, so
    * getLayers must fill them first.
    */
   public WatchfaceCanvas createLayout() {
      WatchfaceCanvas canvas = new WatchfaceCanvas(this.width, this.height);
      int weekNumberX = (int)(this.zoom * 164.0F);
      int weekNumberY = (int)(this.zoom * 150.0F);
      int weekNumberWidth = (int)(this.zoom * 7.0F * 1.2F);
      int weekNumberHeight = (int)(this.zoom * 12.0F * 1.2F);
      int yearX = (int)(this.zoom * 207.0F);
      int yearY = (int)(this.zoom * 150.0F);
      int yearWidth = (int)(this.zoom * 7.0F * 1.2F);
      int yearHeight = (int)(this.zoom * 12.0F * 1.2F);
      int centerLabelX = (int)(this.zoom * 108.0F);
      int centerLabelY = (int)(this.zoom * 186.0F);
      int centerLabelWidth = (int)(this.zoom * 17.0F * 0.364F);
      int centerLabelHeight = (int)(this.zoom * 36.0F * 0.364F);
      int dateX = (int)(this.zoom * 120.0F);
      int dateY = (int)(this.zoom * 150.0F);
      int dateWidth = (int)(this.zoom * 21.0F * 0.42F * 0.8F);
      int dateHeight = (int)(this.zoom * 44.0F * 0.42F * 0.8F);
      int weekdayX = (int)(this.zoom * 86.0F);
      int weekdayY = (int)(this.zoom * 150.0F);
      int weekdayWidth = (int)(this.zoom * 24.0F * 0.23F * 1.0F);
      int weekdayHeight = (int)(this.zoom * 34.0F * 0.23F * 1.0F);
      int timeX = (int)(this.zoom * 81.0F);
      int timeY = (int)(this.zoom * 190.0F);
      // At zoom 1 the main time box is 19 by 34, since 33 * 0.58 = 19.14 and 60 * 0.58 = 34.8,
      // both truncated.
      int timeWidth = (int)(this.zoom * 33.0F * 0.58F);
      int timeHeight = (int)(this.zoom * 60.0F * 0.58F);
      int amPmX = (int)(170.0F * this.zoom);
      int amPmY = (int)(186.0F * this.zoom);
      int amPmWidth = (int)(18.0F * this.zoom * 0.8F);
      int amPmHeight = (int)(19.0F * this.zoom * 0.8F);
      int secondTimeX = (int)(this.zoom * 120.0F);
      int secondTimeY = (int)(this.zoom * 114.0F);
      // The second local time and the UTC time share this size, 7 by 13 at zoom 1 (34 * 0.22 =
      // 7.48, 60 * 0.22 = 13.2). Both sit at y 114, with x 120 and 160, 40 units apart.
      int secondTimeWidth = (int)(this.zoom * 34.0F * 0.22F);
      int secondTimeHeight = (int)(this.zoom * 60.0F * 0.22F);
      int secondAmPmX = (int)(153.0F * this.zoom);
      int secondAmPmY = (int)(114.0F * this.zoom);
      int secondAmPmWidth = (int)(18.0F * this.zoom * 0.55F);
      int secondAmPmHeight = (int)(19.0F * this.zoom * 0.55F);
      int utcTimeX = (int)(this.zoom * 160.0F);
      int utcTimeY = (int)(this.zoom * 114.0F);
      int utcTimeWidth = (int)(this.zoom * 34.0F * 0.22F);
      int utcTimeHeight = (int)(this.zoom * 60.0F * 0.22F);
      int utcAmPmX = (int)(193.0F * this.zoom);
      int utcAmPmY = (int)(114.0F * this.zoom);
      int utcAmPmWidth = (int)(18.0F * this.zoom * 0.55F);
      int utcAmPmHeight = (int)(19.0F * this.zoom * 0.55F);
      int timezoneX = (int)(140.0F * this.zoom);
      int timezoneY = (int)(168.0F * this.zoom);
      int timezoneWidth = (int)(20.0F * this.zoom * 0.38F);
      int timezoneHeight = (int)(36.0F * this.zoom * 0.38F);
      int secondsX = (int)(this.zoom * 170.0F);
      int secondsY = (int)(this.zoom * 205.0F);
      int secondsWidth = (int)(this.zoom * 28.0F * 0.25F);
      int secondsHeight = (int)(this.zoom * 62.0F * 0.25F);
      // These dial boxes use int design values, unlike the float ones above. At zoom 1 the small
      // box starts 2 right of and 8 below the large one and is 4 smaller on each side.
      int largeDialX = (int)(this.zoom * 128);
      int largeDialY = (int)(this.zoom * 43);
      int largeDialWidth = (int)(this.zoom * 64);
      int largeDialHeight = (int)(64 * this.zoom);
      int smallDialX = (int)(this.zoom * 130);
      int smallDialY = (int)(this.zoom * 51);
      int smallDialWidth = (int)(this.zoom * 60);
      int smallDialHeight = (int)(60 * this.zoom);
      int rightUpperX = (int)(this.zoom * 230.0F);
      int rightUpperY = (int)(this.zoom * 175.0F);
      int rightUpperWidth = (int)(this.zoom * 12.0F * 0.7F);
      int rightUpperHeight = (int)(this.zoom * 20.0F * 0.7F);
      int rightLowerX = (int)(this.zoom * 230.0F);
      int rightLowerY = (int)(this.zoom * 199.0F);
      int rightLowerWidth = (int)(this.zoom * 12.0F * 0.7F);
      int rightLowerHeight = (int)(this.zoom * 20.0F * 0.7F);
      int sunriseX = (int)(this.zoom * 199.0F);
      int sunriseY = (int)(this.zoom * 183.0F);
      int sunriseWidth = (int)(this.zoom * 36.0F * 0.18F);
      int sunriseHeight = (int)(this.zoom * 66.0F * 0.18F);
      int sunsetX = (int)(this.zoom * 199.0F);
      int sunsetY = (int)(this.zoom * 208.0F);
      int sunsetWidth = (int)(this.zoom * 36.0F * 0.18F);
      int sunsetHeight = (int)(this.zoom * 66.0F * 0.18F);
      int leftGaugeX = (int)(46.0F * this.zoom);
      int leftGaugeY = (int)(95.0F * this.zoom);
      int rightGaugeX = (int)(245.0F * this.zoom);
      int rightGaugeY = (int)(95.0F * this.zoom);
      int topLabelX = (int)(this.zoom * 200.0F);
      int topLabelY = (int)(this.zoom * 51.0F);
      int topLabelWidth = (int)(this.zoom * 35.0F * 0.33F);
      int topLabelHeight = (int)(this.zoom * 64.0F * 0.33F);
      // Configured before the add calls below pass this object to setDecoration. The radius and
      // both offsets scale with zoom and are 2 each at zoom 1, and enabled and visible are both
      // false.
      this.shadowStyle.radius = 2.0F * this.zoom;
      this.shadowStyle.dx = 2.0F * this.zoom;
      this.shadowStyle.dy = 2.0F * this.zoom;
      this.shadowStyle.color = Color.parseColor("#ffffffff");
      this.shadowStyle.enabled = false;
      this.shadowStyle.visible = false;
      this.separatorStyle.radius = 2.0F * this.zoom;
      this.separatorStyle.dx = 1.0F * this.zoom;
      this.separatorStyle.dy = 1.0F * this.zoom;
      this.separatorStyle.color = Color.parseColor("#ffff6666");
      this.separatorStyle.enabled = false;
      // Layers are added in this order. The background is set last, after layersOnTop is set to
      // false, as the canvas background that is drawn first.
      this.addSeconds(secondsX, secondsY, secondsWidth, secondsHeight, canvas, this.mainStyle);
      this.addWeekday(weekdayX, weekdayY, weekdayWidth, weekdayHeight, canvas, this.mainStyle);
      this.addDateFormatted(dateX, dateY, dateWidth, dateHeight, canvas, this.mainStyle);
      // There are three time rows: the main time in mainStyle, a smaller second copy in
      // secondaryStyle, and a UTC row in accentStyle. Each is followed by its own AM/PM layer
      // built with the matching scheme and a position just to its right.
      this.addTimeDigits(timeX, timeY, timeWidth, timeHeight, canvas, this.mainStyle, false);
      this.addAmPmLabel(new AmPmLetterText(), amPmX, amPmY, amPmWidth, amPmHeight, canvas, this.mainStyle);
      this.addTimeDigits(secondTimeX, secondTimeY, secondTimeWidth, secondTimeHeight, canvas, this.secondaryStyle, false);
      this.addAmPmLabel(new AmPmLetterText(), secondAmPmX, secondAmPmY, secondAmPmWidth, secondAmPmHeight, canvas, this.secondaryStyle);
      // Passing utc as true switches addTimeDigits to the UTC text sources, and this row's AM/PM
      // layer uses UtcAmPmLetterText to match.
      this.addTimeDigits(utcTimeX, utcTimeY, utcTimeWidth, utcTimeHeight, canvas, this.accentStyle, true);
      this.addAmPmLabel(new UtcAmPmLetterText(), utcAmPmX, utcAmPmY, utcAmPmWidth, utcAmPmHeight, canvas, this.accentStyle);
      this.addTimezoneOffset(timezoneX, timezoneY, timezoneWidth, timezoneHeight, canvas, this.mainStyle);
      // Five labels are drawn over the two dial boxes, each with a different char-shift source
      // built from '0'. Three share the small box and the data19 asset, and two share the large
      // box and data18. They use secondaryStyle, except the HalfDayCharShift label, which uses
      // accentStyle.
      this.addLabel(smallDialX, smallDialY, smallDialWidth, smallDialHeight, canvas, "external_data/data19", new HourCharOffset('0'), true, this.secondaryStyle);
      this.addLabel(smallDialX, smallDialY, smallDialWidth, smallDialHeight, canvas, "external_data/data19", new HalfDayCharShift('0'), true, this.accentStyle);
      this.addLabel(largeDialX, largeDialY, largeDialWidth, largeDialHeight, canvas, "external_data/data18", new HourCharShift('0'), true, this.secondaryStyle);
      this.addLabel(smallDialX, smallDialY, smallDialWidth, smallDialHeight, canvas, "external_data/data19", new HourCharShift('0'), true, this.secondaryStyle);
      this.addLabel(largeDialX, largeDialY, largeDialWidth, largeDialHeight, canvas, "external_data/data18", new MinuteCharShift('0'), false, this.secondaryStyle);
      this.addSunriseTime(sunriseX, sunriseY, sunriseWidth, sunriseHeight, canvas, this.mainStyle);
      this.addSunsetTime(sunsetX, sunsetY, sunsetWidth, sunsetHeight, canvas, this.mainStyle);
      this.addWeekNumber(weekNumberX, weekNumberY, weekNumberWidth, weekNumberHeight, canvas, this.mainStyle);
      this.addYear(yearX, yearY, yearWidth, yearHeight, canvas, this.mainStyle);
      // Pressure percent sits on the left gauge at x 46 and humidity percent on the right at x
      // 245, both at y 95 in secondaryStyle.
      this.addPercentLabel(this.secondaryStyle, canvas, new PressurePercentText(), leftGaugeX, leftGaugeY);
      this.addPercentLabel(this.secondaryStyle, canvas, new HumidityPercentText(), rightGaugeX, rightGaugeY);
      // The weather specs list the two size values first and the two position values last, as
      // buildElement maps them.
      this.addWeatherIcon(canvas, 22.5F, 31.5F, 148.0F, 250.0F);
      this.addTemperature(canvas, 9.6F, 8.0F, 183.0F, 243.0F, 1.0F);
      this.addWindSpeed(canvas, 7.2000003F, 6.0F, 109.0F, 243.0F, 1.1F);
      WeatherItem windDirectionItem = new WeatherItem(WeatherField.WIND_DIRECTION_NUMBER, "");
      ElementSpec windDirectionSpec = new ElementSpec("data03", windDirectionItem, 9.5F, 9.5F, 107.0F, 273.0F);
      windDirectionSpec.spacing = 1.1F;
      // Built with withFont true, so this element loads data03 and also gets the bold monospace
      // typeface, scale 0.1 and ReturnTrueCondition, which buildElement would not give it.
      canvas.addLayer(this.buildElementOptional(windDirectionSpec, true));
      // The unit label's first two spec numbers are the wind value's times 1.2: 7.2 * 1.2 = 8.64
      // and 6 * 1.2 = 7.2. Its last one is 243 + 10 = 253, so it sits 10 past the wind value on
      // that axis.
      float windUnitWidth = 7.2000003F * 1.2F;
      float windUnitHeight = 6.0F * 1.2F;
      float windUnitY = 243.0F + 10.0F;
      new WeatherItem(WeatherField.WIND_DIRECTION_NAME);
      FixedText windUnitText;
      if ("MPH".equals(this.windSpeedUnit)) {
         windUnitText = new FixedText("MPH");
      } else if ("KMPH".equals(this.windSpeedUnit)) {
         windUnitText = new FixedText("km/H");
      } else if ("KNOTS".equals(this.windSpeedUnit)) {
         windUnitText = new FixedText("kn");
      } else {
         windUnitText = new FixedText("m/s");
      }

      // assetName is null and buildPlainElement never loads a font, so this unit text uses only
      // the bold monospace typeface.
      ElementSpec windUnitSpec = new ElementSpec(null, windUnitText, windUnitWidth, windUnitHeight, 109.0F, windUnitY);
      windUnitSpec.spacing = 1.2F;
      canvas.addLayer(this.buildPlainElement(windUnitSpec));
      float pressureX;
      WeatherItem pressureItem;
      // With INCH_HG, the fifth spec value becomes 179 + 7.8 = 186.8, which buildElement truncates
      // to 186 at zoom 1. Any other value, including null, uses the hPa field at 179.
      if ("INCH_HG".equals(this.pressureUnit)) {
         pressureX = 179.0F + 7.7999997F;
         pressureItem = new WeatherItem(WeatherField.PRESSURE_INCHHG, "");
      } else {
         pressureItem = new WeatherItem(WeatherField.PRESSURE_HPA_NOFLOAT, "");
         pressureX = 179.0F;
      }

      canvas.addLayer(this.buildElement(new ElementSpec("data15", pressureItem, 7.7999997F, 6.5F, pressureX, 270.0F)));
      // The humidity value carries a % suffix and uses spacing 1.0, the same value buildElement
      // starts from.
      WeatherItem humidityItem = new WeatherItem(WeatherField.HUMIDITY_PERCENT_FORMATTED, "%");
      ElementSpec humiditySpec = new ElementSpec("data15", humidityItem, 6.0F, 6.0F, 234.0F, 250.0F);
      humiditySpec.spacing = 1.0F;
      canvas.addLayer(this.buildElement(humiditySpec));
      // The hands group is added right after the text and weather layers, ahead of the gauge and
      // battery groups.
      canvas.addGroup(this.createHands());
      GaugeFace gaugeFace = new GaugeFace(this.getContext(), this.zoom);
      // The altitude unit is set only for the two known literals. Any other value, including null,
      // leaves GaugeFace with whatever unit it starts with.
      if ("ALT_METERS".equals(this.altitudeUnit)) {
         gaugeFace.setAltitudeUnit(AltitudeUnit.METER);
      } else if ("ALT_FEETS".equals(this.altitudeUnit)) {
         gaugeFace.setAltitudeUnit(AltitudeUnit.FEET);
      }

      // Unlike altitude, the speed unit is always set here, with metres per second as the fallback
      // for null or unknown values.
      if ("GPS_KMPH".equals(this.gpsSpeedUnit)) {
         gaugeFace.setSpeedUnit(SpeedUnit.KILO_METER_PER_HOUR);
      } else if ("GPS_MPH".equals(this.gpsSpeedUnit)) {
         gaugeFace.setSpeedUnit(SpeedUnit.MILES_PER_HOUR);
      } else if ("GPS_KNOTS".equals(this.gpsSpeedUnit)) {
         gaugeFace.setSpeedUnit(SpeedUnit.KNOT);
      } else {
         gaugeFace.setSpeedUnit(SpeedUnit.METER_PER_SEC);
      }

      // Both face objects get the same context and zoom as this layout, and their layer groups are
      // added in gauge-then-battery order.
      BatteryFace batteryFace = new BatteryFace(this.getContext(), this.zoom);
      canvas.addGroup(gaugeFace.getLayers());
      canvas.addGroup(batteryFace.getLayers());
      // mainResId is the colour background. maskResId is the mono one, or the colour one again in
      // ALWAYS_DRAWING_COLORED_MODE, because getLayers copies it over.
      BitmapSpec backgroundSpec = new BitmapSpec();
      backgroundSpec.mainResId = this.bgColorRes;
      backgroundSpec.maskResId = this.bgMonoRes;
      ModeAwareBitmapDrawer backgroundDrawer = new ModeAwareBitmapDrawer(this.getContext(), backgroundSpec);
      // layersOnTop is set before the background is set.
      canvas.layersOnTop = false;
      canvas.setBackground(backgroundDrawer);
      return canvas;
   }

   /**
    * Builds one DialRenderer holding a sun-arc drawer and two rotating bitmaps, then wraps it in a
    * DrawGroup offset by the zoom-scaled centre. The resource IDs come from applyDefaultLayout, so
    * on any size other than 320 by 320 they keep their earlier values.
    */
   public DrawGroup createHands() {
      Point designSize = new Point(this.designWidth, this.designHeight);
      DialRenderer dial = new DialRenderer(this.getContext());
      // Both rings are given a zoom-scaled 320 square and the zoom itself. The outer ring is
      // centred at (160, 160) and the inner one at (248, 254), each times zoom.
      RingDrawer dialRing = new RingDrawer(this.getContext(), (int)(this.zoom * 320.0F), (int)(this.zoom * 320.0F), this.zoom);
      dialRing.setRadiusPx(141);
      dialRing.setStrokeWidth(2.0F);
      dialRing.setCenter(this.zoom * 160.0F, this.zoom * 160.0F);
      dialRing.setGradient(this.sunGradient);
      RingDrawer smallRing = new RingDrawer(this.getContext(), (int)(this.zoom * 320.0F), (int)(this.zoom * 320.0F), this.zoom);
      smallRing.setRadius(18.0F);
      smallRing.setStrokeWidth(2.0F);
      smallRing.setCenter(248.0F * this.zoom, 254.0F * this.zoom);
      // SunArcRenderer receives this layout and both rings. Only the outer ring was given
      // sunGradient.
      dial.setDrawer(new SunArcRenderer(this, dialRing, smallRing));
      dial.resetAt(designSize, this.zoom);
      RenderItem windRotator = new RenderItem();
      windRotator.mainResId = this.windColorRes;
      windRotator.maskResId = this.windMonoRes;
      windRotator.widthPx = (int)(this.zoom * 320.0F);
      windRotator.heightPx = (int)(260.0F * this.zoom);
      // The wind rotator spans 452.8125 - 92.8125 = 360 degrees with count 64. 360 / 64 = 5.625,
      // and the 2.8125 added to both ends is half of that.
      windRotator.startAngle = 90.0F + 2.8125F;
      windRotator.endAngle = 2.8125F + 450.0F;
      windRotator.count = 64;
      windRotator.paddingX = -88.0F * this.zoom;
      windRotator.paddingY = 94.0F * this.zoom;
      windRotator.setAngleProvider(new AngleIndexProvider(this));
      dial.addItem(windRotator);
      RenderItem hourRotator = new RenderItem();
      hourRotator.mainResId = this.hour24ColorRes;
      hourRotator.maskResId = this.hour24MonoRes;
      hourRotator.widthPx = (int)(this.zoom * 320.0F);
      hourRotator.heightPx = (int)(this.zoom * 0.0F);
      // The 24h rotator spans 178.75 - (-1.25) = 180 degrees with count 144. 180 / 144 = 1.25, the
      // same amount by which both the start and end are shifted back.
      hourRotator.startAngle = 0.0F + -1.25F;
      hourRotator.endAngle = -1.25F + 180.0F;
      hourRotator.count = 144;
      hourRotator.paddingX = this.zoom * 0.0F;
      hourRotator.paddingY = this.zoom * 0.0F;
      hourRotator.setAngleProvider(new TimeIndexProvider(this));
      dial.addItem(hourRotator);
      dial.setBackgroundResource(this.bgBaseRes);
      DrawGroup group = new DrawGroup();
      group.addLayer(dial);
      // At zoom 1 on a 320 by 320 face, centerPxX is 160 and width / 2 is 160, so both offsets are
      // 0. width / 2 is integer division, so an odd width drops the half pixel.
      int centerPxX = (int)(this.zoom * this.centerX);
      int centerPxY = (int)(this.zoom * this.centerY);
      // shift the group so the dial centre lands on the face centre
      group.withOffsetX(centerPxX - this.width / 2);
      group.withOffsetY(centerPxY - this.height / 2);
      return group;
   }

   /**
    * Returns the list built on the first call, so every later call gets the same two entries: a
    * WatchTimeSource built with no argument, then one for UTC.
    */
   @Override
   public List getSources() {
      // Built only while the field is still null, so the sources are created once per instance and
      // reused.
      if (this.timeZones == null) {
         this.timeZones = new ArrayList<>();
         this.timeZones.add(new WatchTimeSource());
         this.timeZones.add(new WatchTimeSource("UTC"));
      }

      return this.timeZones;
   }
}
