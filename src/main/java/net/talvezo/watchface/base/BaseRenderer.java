/*
 * Base class for renderers that hold a context, a bitmap loader and a set of bitmaps described by
 * a BitmapSpec. The constructor resolves the spec once. It loads the resource-id and asset-path
 * maps into a keyed bitmap map, then picks a primary and a secondary bitmap, both final
 * afterwards. Subclasses implement render and read configuration, color mode and render mode
 * through the getters; the setters only store values.
 */
package net.talvezo.watchface.base;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.bitmap.BitmapResourceLoader;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.text.style.ShadowSettings;
import net.talvezo.render.ColorMode;
import net.talvezo.render.DrawContext;

public abstract class BaseRenderer {
  private final Context context;
  private final Bitmap primaryBitmap;
  private int width;
  private int height;
  private final Bitmap secondaryBitmap;
  private final BitmapResourceLoader bitmapLoader;
  private FaceConfig config;
  private ColorMode colorMode = ColorMode.COLOR;
  private ShadowSettings shadow = null;
  private RenderMode renderMode = RenderMode.GET_BITMAP;
  /**
   * Starts as the spec's own bitmapMap reference, so loaded entries are put into that same map; a
   * LinkedHashMap is created only when the spec supplied none and a load returns a non-null
   * bitmap.
   */
  private Map bitmaps;
  protected BitmapSpec spec;

  public abstract Bitmap render(DrawTarget target);

  public void setConfig(FaceConfig config) {
    this.config = config;
  }

  public void setColorMode(ColorMode colorMode) {
    this.colorMode = colorMode;
  }

  public BaseRenderer(Context context, BitmapSpec spec) {
    this.context = context;
    bitmapLoader = new BitmapResourceLoader(context);
    // With no spec, spec and bitmaps stay null and both bitmaps are null.
    if (spec == null) {
      primaryBitmap = null;
      secondaryBitmap = null;
      return;
    }
    this.spec = spec;
    int mainResId = spec.mainResId;
    String mainPath = spec.mainPath;
    int maskResId = spec.maskResId;
    String maskPath = spec.maskPath;
    Map bitmapMap = spec.bitmapMap;
    Map resourceIdMap = spec.resourceIdMap;
    Map assetPathMap = spec.assetPathMap;
    bitmaps = bitmapMap;
    Bitmap bitmap;
    // Resource-id entries load first and asset-path entries second, so a key in both maps ends
    // with the asset-path bitmap when that load is non-null; null loads are skipped, not stored.
    if (resourceIdMap != null) {
      Iterator iterator = resourceIdMap.keySet().iterator();
      while (iterator.hasNext()) {
        Object key = iterator.next();
        Integer value = (Integer) resourceIdMap.get(key);
        bitmap = loadBitmapById(value);
        if (bitmap != null) {
          if (bitmaps == null)
            bitmaps = new LinkedHashMap();
          bitmaps.put(key, bitmap);
        }
      }
    }
    if (assetPathMap != null) {
      Iterator iterator = assetPathMap.keySet().iterator();
      while (iterator.hasNext()) {
        Object key = iterator.next();
        String path = (String) assetPathMap.get(key);
        bitmap = loadBitmap(path);
        if (bitmap != null) {
          if (bitmaps == null)
            bitmaps = new LinkedHashMap();
          bitmaps.put(key, bitmap);
        }
      }
    }
    // Primary precedence: a nonzero resource id, else a non-null path, else the first value in the
    // bitmap map's iteration order, else null.
    if (mainResId != 0) {
      primaryBitmap = loadBitmapById(mainResId);
    } else {
      if (mainPath != null) {
        primaryBitmap = loadBitmap(mainPath);
      } else {
        if (bitmaps != null && bitmaps.size() > 0) {
          primaryBitmap = ((Bitmap[]) bitmaps.values().toArray(new Bitmap[0]))[0];
        } else {
          primaryBitmap = null;
        }
      }
    }
    // The secondary bitmap follows the same id-then-path order but has no map fallback.
    if (maskResId != 0) {
      secondaryBitmap = loadBitmapById(maskResId);
    } else {
      if (maskPath != null) {
        secondaryBitmap = loadBitmap(maskPath);
      } else {
        secondaryBitmap = null;
      }
    }
  }

  private Bitmap loadBitmap(String path) {
    return null;
  }

  public void setRenderMode(RenderMode mode) {
    renderMode = mode;
  }

  public void prepare(DrawTarget drawTarget, DrawContext drawContext) {
  }

  /**
   * Resource id 0 means none: it returns null without calling the loader.
   */
  public Bitmap loadBitmapById(int resId) {
    return resId == 0 ? null : bitmapLoader.loadBitmap(resId);
  }

  public RenderMode getRenderMode() {
    return renderMode;
  }

  public ShadowSettings getShadow() {
    return shadow;
  }

  public FaceConfig getConfig() {
    return config;
  }

  public ColorMode getColorMode() {
    return colorMode;
  }

  public Context getContext() {
    return context;
  }

  public Bitmap getPrimaryBitmap() {
    return primaryBitmap;
  }

  public Bitmap getSecondaryBitmap() {
    return secondaryBitmap;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
