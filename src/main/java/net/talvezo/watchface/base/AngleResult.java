/*
 * Slot index and fill-direction flags from an AngleProvider; both flags start false.
 */
package net.talvezo.watchface.base;

public class AngleResult {
  public int count;
  public boolean fromStart;
  public boolean fromEnd;

  public AngleResult() {
    fromStart = false;
    fromEnd = false;
  }
}
