/*
 * Mutable canvas, offset and colour mode handed to canvas-drawing renderers.
 */
package net.talvezo.render;

import android.graphics.Canvas;

public class DrawContext {

	public Canvas canvas;
	public int x;
	public int y;
	public ColorMode colorMode;
	
}
