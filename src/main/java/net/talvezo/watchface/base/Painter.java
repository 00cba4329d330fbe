/*
 * Holds a color mode, defaulting to COLOR, and a draw target for subclasses, which implement draw
 * on a canvas. Values set beforehand are what draw can read through the getters.
 */
package net.talvezo.watchface.base;

import android.graphics.Canvas;

import net.talvezo.time.state.DrawTarget;
import net.talvezo.render.ColorMode;

public abstract class Painter {
  private ColorMode colorMode = ColorMode.COLOR;
  private DrawTarget target;

  public DrawTarget getTarget() {
    return target;
  }

  public abstract void draw(Canvas canvas);

  public void setColorMode(ColorMode colorMode) {
    this.colorMode = colorMode;
  }

  public void setTarget(DrawTarget target) {
    this.target = target;
  }

  public ColorMode getColorMode() {
    return colorMode;
  }
}
