package net.talvezo.text.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import net.talvezo.shape.StyleBase;
import net.talvezo.text.color.ColorParser;

/**
 * Font renderer.
 * 
 */
public class TextRenderer extends StyleBase {

	/**
	 * The shadow painter keeps only the characters this filter accepts, plus ':' and '.', and puts
	 * the filter's text in place of every other character.
	 */
	private CharFilter shadowFilter;
	private BlurStyle blurStyle;
	/**
	 * Handed to setScale() on every painter; in GlyphPainter setScale() sets the skew.
	 */
	private float skew = 0;
	private float scaleX = 0;
	/**
	 * Horizontal pixel shift added to ':' and '.' when they are drawn.
	 */
	private int punctuationOffset = 0;
	private Typeface typeface = Typeface.MONOSPACE;
	private ScaleStyle scaleStyle = new ScaleStyle();

	private final GlyphPainter mainPainter = new GlyphPainter();
	private final GlyphPainter strokePainter = new GlyphPainter();
	private final GlyphPainter shadowPainter = new GlyphPainter();
	private ShadowSettings shadow = null;

	public TextRenderer() {

	}

	/**
	 * Draws the text with the configured painters and returns its bounding
	 * box. Special origin values align the text to the canvas.
	 */
	public Rect draw(Canvas canvas, String text) {
		// The color strings are parsed for each painter in turn, main first, then stroke, then
		// shadow, and each result goes to that painter's setColor().
		String closestColor = color;
		mainPainter
				.setColor(ColorParser.parseColor(closestColor))
				.setStyle(Paint.Style.FILL_AND_STROKE)
				.setScale(skew)
				.setStrokeWidth(
						strokeWidth)
				.setWidthSetting(width).setHeightSetting(height).setSpacing(spacing)
				.rebuildPaths();
		// Set after rebuildPaths(), so these settings do not go through that chain.
		mainPainter.setTypeface(typeface);
		// The X scale set by setScaleX(); zero or less lets each character
		// pick its own scale (1 for full-width characters, ':' and '.', 2 for the rest).
		mainPainter.setScaleX(scaleX);
		mainPainter.setScaleStyle(scaleStyle);
		mainPainter.setPunctuationOffset(punctuationOffset);
		mainPainter.setBlur(blurStyle);
		mainPainter.setShadow(shadow);

		// The stroke painter is set up and drawn only when strokeColor is non-null, and the shadow
		// painter only when shadowColor, set through setShadowColor, is non-null.
		if (strokeColor != null) {
			closestColor = strokeColor;
			strokePainter
					.setColor(ColorParser.parseColor(closestColor))
					.setStyle(Paint.Style.FILL_AND_STROKE)
					.setScale(
							skew)
					.setStrokeWidth(
							strokeWidth)
					.setWidthSetting(width).setHeightSetting(height).setSpacing(spacing)
					.rebuildPaths();
			strokePainter.setScaleX(scaleX);
			strokePainter.setTypeface(typeface);
			strokePainter.setScaleStyle(scaleStyle);
			strokePainter.setPunctuationOffset(punctuationOffset);
		}

		if (this.shadowColor != null) {
			shadowPainter.setFilter(shadowFilter);
			closestColor = this.shadowColor;
			shadowPainter
					.setColor(ColorParser.parseColor(closestColor))
					.setStyle(Paint.Style.FILL_AND_STROKE)
					.setScale(skew)
					.setStrokeWidth(strokeWidth)
					.setWidthSetting(width).setHeightSetting(height).setSpacing(spacing)
					.rebuildPaths();
			shadowPainter.setScaleX(scaleX);
			shadowPainter.setTypeface(typeface);
			shadowPainter.setScaleStyle(scaleStyle);
			shadowPainter.setPunctuationOffset(punctuationOffset);
		}

		int screenWidth = canvas.getWidth();
		int screenHeight = canvas.getHeight();
		// Measured with the main painter only, so the returned box does not take in the stroke,
		// shadow or blur offsets.
		int textWidth = mainPainter.measureText(text); // w
		int textHeight = mainPainter.getHeightSetting(); // h

		// Negative sentinels choose alignment. Because originX is overwritten, later calls reuse
		// the computed position and stop re-aligning. With a 480 px canvas and 200 px text,
		// centring gives 140.
		if (-10000 == this.originX) {
			this.originX = (screenWidth - textWidth) / 2; // centre (X)
		} else if (-10002 == this.originX) {
			this.originX = 0; // Align Left
		} else if (-10004 == this.originX) {
			this.originX = (screenWidth - textWidth); // Align Right
		}

		// Y sentinels are odd numbers and X sentinels are even, so the two sets never overlap.
		// With an 800 px canvas and 40 px text height, centring gives 380.
		if (-10001 == this.originY) {
			this.originY = (screenHeight - textHeight) / 2; // Centre (Y)
		} else if (-10003 == this.originY) {
			this.originY = 0; // Align Top
		} else if (-10005 == this.originY) {
			this.originY = (screenHeight - textHeight); // Bottom
		}

		// Offsets are applied after alignment
		this.originX += this.offsetX; // offsetX does not change the size of
										// the graphic
		this.originY += this.offsetY;

		// Performs the draw operations
		if (this.shadowColor != null) {
			// With no shadow filter set this becomes an empty string, and no shadow is drawn.
			String filteredText = shadowPainter.maskSeparators(text);
			shadowPainter.drawText(canvas, originX, originY, filteredText);
		}

		if (strokeColor != null) {
			strokePainter.drawText(canvas, originX, originY, text);
		}
		mainPainter.drawText(canvas, originX, originY, text);

		Rect bbox = new Rect();
		bbox.left = originX;
		bbox.top = originY;
		bbox.right = originX + textWidth;
		bbox.bottom = originY + textHeight;
		return bbox;
	}

	public void loadTypefaceFromAsset(Context context, String fontname) {
		this.typeface = Typeface.createFromAsset(context.getAssets(), fontname);
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public void setScaleStyle(ScaleStyle scaleStyle) {
		this.scaleStyle = scaleStyle;
	}

	public void setBlur(BlurStyle blurStyle) {
		this.blurStyle = blurStyle;
	}

	/**
	 * Sets the filter the shadow painter uses to decide which characters it
	 * draws.
	 * 
	 * @param filter
	 */
	public void setShadowFilter(CharFilter filter) {
		this.shadowFilter = filter;
	}

	public void setShadow(ShadowSettings shadow) {
		this.shadow = shadow;
	}

	/**
	 * Sets the skew of the drawn glyphs, in degrees. Default value is 0
	 * 
	 * @param deg
	 */
	public TextRenderer setSkew(float deg) {
		// The value goes to every painter through setScale(), which sets the glyph skew.
		this.skew = deg;
		return this;
	}

	/**
	 * Sets the horizontal text scale of the glyphs. A value of zero keeps the
	 * painters' default scale.
	 * 
	 * @param scaleX
	 */
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * Sets the X-offset of specific punctuation characters
	 * 
	 * @param value
	 */
	public void setPunctuationOffset(int value) {
		this.punctuationOffset = value;
	}

}
