package net.talvezo.aw.barometer;

/**
 * 
 * listener of the sampler, notified with BarometricData
 *
 */
public interface SampleListener {
	
	/**
	 * The sample instance is shared and mutated on every later reading.
	 */
	public void onSample(BarometricData sample);
	
}
