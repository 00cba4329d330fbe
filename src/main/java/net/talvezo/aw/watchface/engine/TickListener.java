/*
 * Callback a face may run instead of redrawing itself, for example while suspended.
 */
package net.talvezo.aw.watchface.engine;

public interface TickListener {

	public abstract void onUpdate();

}
