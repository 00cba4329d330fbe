package app.watchface;

import net.talvezo.time.state.TimeTextFormatter;

/**
 * One text element of the face in design units: its font asset under external_data (null for the
 * default typeface), its text source, and x, y, width and height as buildElement maps them.
 */
public class ElementSpec
{
  String            assetName;
  TimeTextFormatter textSource;
  float             x;
  float             y;
  float             width;
  float             height;
  Float             spacing = null;
  float             alpha;

  public ElementSpec(String assetName, TimeTextFormatter textSource, float x, float y, float width, float height)
  {
    this.assetName  = assetName;
    this.textSource = textSource;
    this.x          = x;
    this.y          = y;
    this.width      = width;
    this.height     = height;
  }
}
