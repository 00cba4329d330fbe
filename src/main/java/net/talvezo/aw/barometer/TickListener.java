package net.talvezo.aw.barometer;

/**
 * 
 * Tick Listener
 * 
 *
 */
public interface TickListener {

	/**
	 * @param looper_ the PeriodicLooper that ticked
	 */
	public void onTick(PeriodicLooper looper_);
	
}
