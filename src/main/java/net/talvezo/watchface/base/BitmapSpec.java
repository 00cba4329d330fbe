/*
 * Holds bitmap sources; zero ids and null paths mean unset.
 */
package net.talvezo.watchface.base;

import java.util.Map;

public class BitmapSpec {
  Map bitmapMap;
  Map resourceIdMap;
  Map assetPathMap;
  public int mainResId = 0;
  public String mainPath = null;
  public int maskResId = 0;
  public String maskPath = null;
}
