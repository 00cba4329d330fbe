/*
 * Deprecated callback that DialRenderer invokes after items to paint on its canvas.
 */
package net.talvezo.watchface.render;

import android.graphics.Canvas;

import net.talvezo.time.state.DrawTarget;

@Deprecated
public interface LegacyDrawer {
  public abstract void draw(DrawTarget target, Canvas canvas);
}
