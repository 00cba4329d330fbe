package app.watchface;

import net.talvezo.time.state.TimeTextFormatter;

/**
 * One text element of the face in design units: its font asset under external_data (null for the
 * default typeface), its text source, its width and height, and its x and y position.
 */
public class ElementSpec
{
  String            assetName;
  TimeTextFormatter textSource;
  float             width;
  float             height;
  float             x;
  float             y;
  /**
   * Boxed so that null means no spacing was given, which is different from 0.
   */
  Float             spacing = null;
  /**
   * Not set by the constructor, so it stays 0 until assigned.
   */
  float             alpha;

  public ElementSpec(String assetName, TimeTextFormatter textSource, float width, float height, float x, float y)
  {
    this.assetName  = assetName;
    this.textSource = textSource;
    this.width      = width;
    this.height     = height;
    this.x          = x;
    this.y          = y;
  }
}
