/*
 * Base for glyph-based text drawing: subclasses supply glyph metrics, outline shapes and
 * per-character drawing. This class sums widths, lays characters out left to right, and holds a
 * shared Paint set through chained setters. rebuildPaths derives scaleX and scaleY from the width
 * and height settings, filling in whichever one is zero to keep the aspect ratio. It then turns
 * each PointGroup into a Path of straight segments, stored in pathCache under its list index. Size
 * settings must be set before rebuildPaths, since it reads them.
 */
package net.talvezo.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GlyphPathBuilder {
	/** wanted width and height (0 : computed from the other one) */
	private int widthSetting = 0;
	
	private int heightSetting = 0;

	/** Spacing computed from the width setting */
	protected int spacing;

	protected double scaleX = 1.0;

	protected double scaleY = 1.0;

	/** Path cache, indexed by shape */
	protected final Map pathCache = new HashMap();

	/** Paint used to draw the glyphs */
	protected final Paint paint = new Paint(); 

	protected boolean filled = false;
	
	/**
	 * Defaults to white filled glyphs with a hairline stroke.
	 */
	public GlyphPathBuilder() {
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
	}
	
	public abstract int getCharHeight() ;
	public abstract int getCharWidth(char ch) ;
	public abstract int getLineHeight() ;
	/** List of the PointGroup shapes */
	public abstract List getShapes();
	
	public abstract GlyphPathBuilder setScale( float scale ) ;
	
	/** Draws one character */
	public abstract void drawChar( Canvas canvas, char chr, float x, float y ) ;
	
	/** Calcule la largeur d'un texte */
	public int measureText(String text) {
		// Sum of getCharWidth over the characters; the empty string gives 0, and no extra spacing
		// is added between characters.
		int largeur = 0;
		for (int i = 0; i < text.length(); i++) {
			char chr = text.charAt(i);
			largeur += getCharWidth( chr ); 
		}
		return largeur;
	}


	/**
	 * Remplace chaque caractere par "*", sauf les separateurs ":" et ".".
	 */
	public String maskSeparators(String ch) {
		// The output keeps the input's length; for example "12:34" becomes "**:**".
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < ch.length(); i++) {
			char chr = ch.charAt(i);
			if (':' == chr || '.' == chr) {
				builder.append(chr);
			} else {
				builder.append("*");
			}
		}
		return builder.toString();
	}
	
	public GlyphPathBuilder setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
		// Setting a width also makes joins and caps round for any stroked style.
		paint.setStrokeJoin( Paint.Join.ROUND) ;
		paint.setStrokeCap( Paint.Cap.ROUND) ;
		return this;
	}
	
	public GlyphPathBuilder setColor(int color) {
		paint.setColor(color);
		return this;
	}
	
	public GlyphPathBuilder setStyle(Paint.Style style) {
		paint.setStyle(style);
		return this;
	}

	public void drawText( Canvas canvas, int x, int y, String text ) {
		int xpos = 0;

		for (int i = 0; i < text.length(); i++) {
			char chr = text.charAt(i);
			// Each character is drawn at x plus the summed widths of the ones before it, matching
			// measureText; y passes through unchanged.
			drawChar( canvas, chr, xpos + x, y);
			xpos += getCharWidth( chr );
		}
	}
	
	public GlyphPathBuilder setSpacing(float factor) {
		// Uses widthSetting at call time, so it gives 0 until a width is set or derived by
		// rebuildPaths; a width of 40 and a factor of 0.2 give 8.
		this.spacing = (int) (this.widthSetting * factor);
		return this;
	}
	
	public GlyphPathBuilder rebuildPaths() {
		pathCache.clear();
		
		// The horizontal reference is getCharHeight() and the vertical one is getLineHeight();
		// both scales are measured against these two values.
		int width = getCharHeight(); 
		int height = getLineHeight(); 
		
		// With only a width, one uniform scale is taken from it and heightSetting is filled in:
		// width 20 over a reference of 10 gives scale 2, so a line height of 12 becomes 24. Once
		// filled in, both settings are nonzero, so later rebuilds take the two-setting branch.
		// With both at zero, the scales stay as they were.
		if (widthSetting > 0 && heightSetting == 0) {
			scaleX = widthSetting / (double) width;
			scaleY = scaleX;
			heightSetting = (int) (scaleY * height);
		}

		else if (widthSetting == 0 && heightSetting > 0) {
			scaleY = heightSetting / (double) height;
			scaleX = scaleY;
			widthSetting = (int) (scaleX * width);
		}

		else if (widthSetting > 0 && heightSetting > 0) {
			scaleX = widthSetting / (double) width;
			scaleY = heightSetting / (double) height;
		}

		List shapes = getShapes();
		if (shapes != null) {
			int count = 0;
			for (PointGroup dc : (List<PointGroup>) shapes) {
				List points =  dc.getPoints();

				// Path coordinates are the raw point values.
				Path tmp = new Path();
				tmp.reset();

				for (int j = 0; j < points.size(); j++ ) {
					Point v = (Point) points.get(j);
					// The first point starts a contour and each later point adds a straight line;
					// the path is left open, and an empty group yields an empty path.
					if (j == 0) {
						tmp.moveTo( v.x, v.y );
					}
					else {
						tmp.lineTo( v.x, v.y );
					}
				}
				
				// Keys run 0, 1, 2 and so on in getShapes order, so a shape's list index looks up
				// its path.
				pathCache.put(count++, tmp);
			}
		}
		return this;
	}
	
	public int getWidthSetting() {
		return widthSetting;
	}

	public GlyphPathBuilder setWidthSetting(int widthSetting) {
		this.widthSetting = widthSetting;
		return this;
	}

	public int getHeightSetting() {
		return heightSetting;
	}

	public GlyphPathBuilder setHeightSetting(int heightSetting) {
		this.heightSetting = heightSetting;
		return this;
	}
}
