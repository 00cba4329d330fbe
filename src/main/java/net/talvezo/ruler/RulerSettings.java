package net.talvezo.ruler;

import android.graphics.Color;

import net.talvezo.render.ColorMode;

/**
 * Settings d'un Gauge. 
 * Note : les dimensions sont toutes en dp
 */
public class RulerSettings {
	public Side side = Side.RIGHT;
	
	public int startValue = 0;
	
	public int endValue = 100;
	
	/**
	 * Value added per division in default labels: label = step * i + startValue.
	 */
	public int step = 10;
	
	/**
	 * Must be nonzero: used as a modulus when no formatter is set; 1 labels every division.
	 */
	public int labelInterval = 1;
	
	public float labelTextSize = 10;
	
	// --- DIMENSIONS
	
	public int divisions = 10;
	
	public float length = 10;
	
	/**
	 * Number of sub-ticks between two divisions; 1 splits each division in half.
	 */
	public int subdivisions = 1;
	
	public float tickLength = 5;
	
	// ---- decalage label 
	
	/** decalage en X du texte */
	public float labelOffsetX = 0;
	
	/** decalage en X de l'axe */
	public float axisOffsetX = 0;
	
	/** position du label : droite ou gauche */
	public Side labelSide = Side.LEFT;
	
	// --- COULEURS
	
	public int lineColor = Color.RED;
	
	public int lineAltColor = Color.WHITE;
	
	public int fontColor = Color.YELLOW;
	
	public int fontAltColor = Color.WHITE;
		
	/** Color according to the DrawContext.colorMode */
	public int getLineColor(ColorMode mode) {
		// Any mode other than COLOR uses the alternate color.
		return ColorMode.COLOR == mode ? lineColor : lineAltColor;
	}
	
	/** Color according to the DrawContext.colorMode */
	public int getFontColor(ColorMode mode) {
		return ColorMode.COLOR == mode ? fontColor : fontAltColor;
	}
}
