/*
 * DialRenderer asks an implementation for an AngleResult per draw target.
 */
package net.talvezo.watchface.base;

import net.talvezo.time.state.DrawTarget;

public interface AngleProvider {
  public abstract AngleResult getAngleInfo(DrawTarget state);
}
