/*
 * Samples the pressure sensor once per looper tick and posts each sample to a SampleListener.
 * start registers a sensor listener right away and starts a PeriodicLooper. Each tick registers
 * the sensor listener again through SamplerTick. SampleCallback unregisters it after the first
 * reading, writes that reading into the shared data object and notifies the listener.
 */
package net.talvezo.aw.barometer;

import android.content.Context;

/**
 * 
 * keeps sampling pressure sensor - posts latest data through SampleListener
 * 
 *
 */
public class BarometricSampler {

	private static final String TAG = BarometricSampler.class.getSimpleName();
	
	private final PeriodicLooper looper;	
	private long sampleIntervalMillis = 5000; // millis
	private final Context context;
	SampleListener listener;
	final PressureSensorReader pressureReader;
	/**
	 * One instance is reused for every sample, so a listener that keeps it sees it overwritten by
	 * the next reading.
	 */
	final BarometricData data = new BarometricData();

	public BarometricSampler(Context context) {
		this.context = context;
		pressureReader = new PressureSensorReader(context);
		looper = new PeriodicLooper(context);
		looper.setListener(new SamplerTick(this));
	}
	
	public static boolean isAvailable(Context context_){
		return new PressureSensorReader(context_).isAvailable();
	}
	
	final void startReading(){
		pressureReader.setCallback(new SampleCallback(this));
		pressureReader.start();
	}

	public void start(){
		if(sampleIntervalMillis < 0){
			stop();
			return;
		}
		// if looper is running - don't start
		if(!hasPressureSensor() || looper.isRunning()){
			// no sensor or already running
		}else{
			// start reading
			startReading();			
			// Must come before looper.start because setIntervalMillis stops the looper.
			looper.setIntervalMillis(sampleIntervalMillis);
			looper.start();
		}
	}
	
	public void setSampleIntervalMillis(long sampleIntervalMillis){
		this.sampleIntervalMillis = sampleIntervalMillis;
	}

	public void setListener(SampleListener listener){
		this.listener = listener;
	}
	
	public void stop(){
		if(looper != null){
			looper.stop();
		}
	}
	
	public boolean hasPressureSensor(){
		return pressureReader.isAvailable();
	}	
}
