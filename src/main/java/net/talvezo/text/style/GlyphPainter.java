package net.talvezo.text.style;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;

import java.util.List;

import net.talvezo.shape.GlyphPathBuilder;

/**
 * Draws a string character by character, with an optional shadow and blur
 * glow for each character.
 * 
 */
public class GlyphPainter extends GlyphPathBuilder {

	/**
	 * Positive values override the per-character X scale in drawChar and switch on the ScaleStyle
	 * enabled check in getCharWidth.
	 */
	private float fixedScaleX = 0;
	private Typeface typeface = Typeface.MONOSPACE;
	private CharFilter filter;
	private ShadowSettings shadow = null;

	private BlurStyle blur;
	private Paint glowPaint = new Paint();
	/**
	 * One bitmap the size of the canvas, allocated on the first drawChar and reused afterwards; it
	 * keeps its size even if a later canvas is larger.
	 */
	Bitmap glowBitmap;
	private int punctuationOffset = 0;
	private float skew = 0;
	private ScaleStyle scaleStyle = new ScaleStyle();

	/**
	 * Returns the width of a character; ':' and '.' may be narrowed by the
	 * scale style.
	 */
	@Override
	public int getCharWidth(char c) {
		// With no scale override, ':' and '.' always shrink by scaleStyle.scale, whatever
		// 'enabled' says. With width 20, scale 0.5 and spacing 2 the result is 12; other
		// characters give 22.
		if (':' == c || '.' == c) {
			if (fixedScaleX > 0) {
				if (scaleStyle.enabled)
					return (int) (getWidthSetting() * scaleStyle.scale) + spacing;
				else
					return getWidthSetting() + spacing;

			} else {
				return (int) (getWidthSetting() * scaleStyle.scale) + spacing;

			}
		}
		return getWidthSetting() + spacing;
	}

	/**
	 * Keeps ':', '.' and the characters accepted by the filter, and replaces
	 * every other character with the filter's text. Returns an empty string
	 * when no filter is set.
	 * 
	 * @param text
	 * @return
	 */
	@Override
	public String maskSeparators(String text) {
		StringBuilder bld = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			boolean containsFilter = false;
			// With no filter, nothing is appended, so the result is empty for any input.
			if (filter != null) {
				containsFilter = filter.accepts(c);
			}
			if (':' == c || '.' == c || containsFilter) {
				// Only add the character if a filter is specified
				if (filter != null) {
					bld.append(c);
				}
			} else {
				if (filter != null) {
					bld.append(filter.text);
				}
			}
		}
		return bld.toString();
	}

	@Override
	public void drawChar(Canvas canvas, char c, float x, float y) {

		// Allocate the bitmap if it has not been created yet
		if (glowBitmap == null) {
			// If the allocation fails twice, glowBitmap stays null; the blur step then fails and
			// its exception is caught below, so the character is drawn without a glow.
			try {
				glowBitmap = Bitmap.createBitmap(canvas.getWidth(),
						canvas.getHeight(), Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				System.gc();
				try {
					glowBitmap = Bitmap.createBitmap(canvas.getWidth(),
							canvas.getHeight(), Bitmap.Config.ARGB_8888);
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				}
			}
		}

		try {
			float xScale = 2;

			// isFullWidth also returns true for an empty string, but here it always gets exactly
			// one character.
			if (isFullWidth(String.valueOf(c))) {
				xScale = 1.0f; // default size for full-width font characters
			} else if (':' == c || '.' == c) {
				xScale = 1;
			} else {
				xScale = 2.0f;
			}

			if (fixedScaleX > 0) {
				xScale = fixedScaleX;
			}

			// The paint comes from the base class and is set up again for every character, so
			// settings never carry over between painters or characters.
			paint.setAntiAlias(true);
			paint.setTypeface(this.typeface);
			paint.setTextSize(getHeightSetting());
			paint.setTextScaleX(xScale);
			// Maps degrees onto Paint's skew factor: 45 degrees gives -1.57 and 0 gives no skew.
			paint.setTextSkewX((this.skew / 45.0f) * -1.57f);

			Paint.FontMetrics metrics = paint.getFontMetrics();
			float top = metrics.top;
			float ascent = metrics.ascent;
			float descent = metrics.descent;
			float bottom = metrics.bottom;

			int dx = 0;

			if (':' == c || '.' == c) {
				dx = punctuationOffset;
			}

			// A shadow may be applied if the shadow has been set
			if (shadow != null && shadow.enabled) {
				paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
			} else {
				paint.clearShadowLayer();
			}
			// y is taken as the top of the line; subtracting the (negative) ascent moves the
			// baseline down so the glyph starts at y.
			canvas.drawText(String.valueOf(c), dx + x, y - ascent, paint);

			if (blur != null) {
				glowPaint.setColor(blur.color);
				glowPaint.setMaskFilter(new BlurMaskFilter(blur.radius,
						blur.blurType));

				// Draws the character on a cleared bitmap and paints its
				// blurred alpha as a glow
				Canvas toolCanvas = new Canvas(glowBitmap);
				// Clears whatever the previous character left, so each glow shows only the current
				// glyph.
				toolCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				toolCanvas.drawText(String.valueOf(c), dx + x, y - ascent,
						paint);
				int[] offset = blur.offset;
				// extractAlpha writes the blur's spread into offset, so the alpha bitmap is drawn
				// at that shifted position to stay lined up.
				Bitmap alpha = glowBitmap.extractAlpha(glowPaint, offset);

				// Each pass paints the same alpha again, so more iterations make the glow
				// stronger.
				for (int i = 0; i < blur.iterations; i++) {
					canvas.drawBitmap(alpha, offset[0], offset[1], glowPaint);
				}
				// Draws the glyph again over its glow, and this copy has no shadow layer.
				canvas.drawBitmap(glowBitmap, 0, 0, null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the typeface used to draw the characters
	 * 
	 * @param typeface
	 */
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	/**
	 * Controls how punctuation characters (":" and ".") will be measured
	 * 
	 * @param scale
	 */
	public void setScaleStyle(ScaleStyle scale) {
		this.scaleStyle = scale;
	}

	public void setBlur(BlurStyle blur) {
		this.blur = blur;
	}

	public void setFilter(CharFilter filter) {
		this.filter = filter;
	}

	public void setShadow(ShadowSettings shadow) {
		this.shadow = shadow;
	}

	@Override
	public int getLineHeight() {
		// The -1 return values mark these metrics as not used; widths come from getCharWidth and
		// the height comes from the height setting.
		return -1;
	}

	@Override
	public int getCharHeight() {
		return -1;
	}

	@Override
	public List getShapes() {
		return null;
	}

	@Override
	public GlyphPathBuilder setScale(float scale) {
		// Scale is sent to skew, so setScale() in the painter chain sets the skew angle in
		// degrees.
		return setSkew(scale);
	}

	/**
	 * A character is said to be 'full width' if it is outside the printable
	 * ASCII and half-width katakana ranges. A character like ラ (a japanese
	 * syllable) will return true
	 * 
	 * @param character
	 *            a single character not part of a string
	 * @return true if the character is full-width, otherwise false
	 */
	public boolean isFullWidth(String character) {
		// Matches strings made only of characters outside the space-to-tilde and U+FF61-U+FF9F
		// ranges.
		return character.matches("[^ -~｡-ﾟ]*");
	}

	/**
	 * Sets the X-scale for a drawn text paint. A value of zero or less uses
	 * the default scale for each character
	 * 
	 * @param scale_factor
	 */
	public void setScaleX(float scale_factor) {
		this.fixedScaleX = scale_factor;
	}

	/**
	 * Sets the X-offset of specific punctuation characters
	 * 
	 * @param value
	 */
	public void setPunctuationOffset(int value) {
		this.punctuationOffset = value;
	}

	/**
	 * Sets the skew of the drawn text in degrees. Default is 0deg.
	 * 
	 * @param deg
	 */
	public GlyphPainter setSkew(float deg) {
		this.skew = deg;
		return this;
	}

}
