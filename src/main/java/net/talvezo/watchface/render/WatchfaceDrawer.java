/*
 * Callback DialRenderer invokes after items, passing canvas, color mode and face config.
 */
package net.talvezo.watchface.render;

import android.graphics.Canvas;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.render.ColorMode;

public interface WatchfaceDrawer {

  public abstract void draw(DrawTarget drawTarget, Canvas canvas, ColorMode colorMode, FaceConfig config);

}
