package net.talvezo.gauge;

import android.graphics.Color;

import net.talvezo.render.ColorMode;

/**
 * Settings of the Gauge. 
 * Note : The dimensions are all in dp
 */
public class GaugeSettings {
	public Side side = Side.RIGHT;
	
	/**
	 * Length of the major ticks.
	 */
	public float tickLength = 10.0f;
	
	public int minValue = -1000;
	
	public int maxValue = 50000;
	
	/**
	 * Must be nonzero and divide the range evenly, or the last tick falls short of maxValue.
	 */
	public int step = 500;
	
	/** spacing between two ticks */
	public int tickSpacing = 30;
	
	/** a label is drawn every 'divisions' ticks */
	public int divisions = 1;
	
	public int subdivisions = 4;
	
	// --- DIMENSIONS
		
	public float subtickLength = 6;
	
	public float axisOffset = 15;
	
	// ---- marges 
	
	/** only draws the ticks within the bounds extended by labelOffset */
	public boolean showMinMax = true;
	
	public float labelOffset = 16;
	
	public float labelTextSize = 10;

	// --- COULEURS
	
	public int needleColor = Color.RED;
	
	public int labelColor = Color.YELLOW;
	
	public int needleAltColor = Color.WHITE;
	
	public int labelAltColor = Color.WHITE;
		
	/**
	 * Defaults give (50000 - -1000) / 500 = 102 ticks; integer division drops any remainder.
	 */
	public int getTickCount() {
		return (maxValue - minValue) / step;
	}
	
	/** Color according to the DrawContext.colorMode */
	public int getNeedleColor(ColorMode mode) {
		return ColorMode.COLOR == mode ? needleColor : needleAltColor;
	}

	/** Color according to the DrawContext.colorMode */
	public int getLabelColor(ColorMode mode) {
		// Any mode other than COLOR uses the alternate color.
		return ColorMode.COLOR == mode ? labelColor : labelAltColor;
	}
}
