/*
 * On each looper tick, registers the sensor listener again so one new reading is taken.
 */
package net.talvezo.aw.barometer;

class SamplerTick implements TickListener{
	final BarometricSampler sampler;

	SamplerTick(BarometricSampler sampler_) {
		sampler = sampler_;
	}

	@Override
	public void onTick(PeriodicLooper looper_) {
		sampler.startReading();
	}
}
