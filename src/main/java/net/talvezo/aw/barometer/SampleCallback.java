/*
 * Takes one pressure reading per tick: stops the reader, stores the reading and its time in the
 * sampler's shared data, then notifies the sample listener.
 */
package net.talvezo.aw.barometer;

class SampleCallback implements PressureCallback {

	final BarometricSampler sampler;
	
	SampleCallback(BarometricSampler sampler_) {
		sampler = sampler_;
	}

	@Override
	public void onPressureChanged(float hpa, float height) {
		sampler.pressureReader.stop();
		sampler.data.heightMeters = height;
		sampler.data.hpa = hpa;
		sampler.data.updateTime = System.currentTimeMillis();
		// update listeners
		if (sampler.listener != null) {
			sampler.listener.onSample(sampler.data);
		}
	}
}
