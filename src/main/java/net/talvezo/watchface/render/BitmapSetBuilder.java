/*
 * Collects resource ids and turns them into a bitmap array in the same order. Each id is loaded
 * through the owning DialRenderer and cached by its string form, so repeated ids share one load.
 * clearIds starts a new list but keeps the cache; reset drops both.
 */
package net.talvezo.watchface.render;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BitmapSetBuilder {
  final DialRenderer owner;
  private List resourceIds;
  private Map bitmapCache;

  BitmapSetBuilder(DialRenderer parent) {
    owner = parent;
    resourceIds = new ArrayList();
    bitmapCache = new HashMap();
  }

  public BitmapSetBuilder addResourceId(int resId) {
    resourceIds.add(Integer.valueOf(resId));
    return this;
  }

  public Bitmap[] buildBitmaps() {
    Bitmap sourceBitmaps[] = new Bitmap[resourceIds.size()];
    for (int j = 0; j < resourceIds.size(); j++) {
      Integer curId = (Integer) resourceIds.get(j);
      Bitmap bitmap = (Bitmap) bitmapCache.get(String.valueOf(curId));
      if (bitmap == null) {
        bitmap = owner.loadBitmapById(curId.intValue());
        bitmapCache.put(String.valueOf(curId), bitmap);
      }
      sourceBitmaps[j] = bitmap;
    }

    return sourceBitmaps;
  }

  public void clearIds() {
    resourceIds.clear();
  }

  public void reset() {
    resourceIds.clear();
    bitmapCache.clear();
  }
}
