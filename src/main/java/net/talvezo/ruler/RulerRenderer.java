/*
 * Draws a fixed vertical ruler that spans the height of bounds: a shaft, divisions+1 major ticks,
 * evenly spaced minor ticks between them, and tick labels. prepare runs dispatchDraw and then
 * drawRuler, which takes colors from the context's color mode and multiplies dp settings by scale.
 * Labels come from the LabelFormatter when one is set; otherwise they are startValue plus step
 * times the tick index. The scale does not move with a value, and buffering is off by default.
 */
package net.talvezo.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import net.talvezo.render.ColorMode;
import net.talvezo.render.DrawContext;
import net.talvezo.text.ElementDrawable;
import net.talvezo.text.HorizontalAlign;
import net.talvezo.text.PaintConfig;
import net.talvezo.text.TextRenderer;
import net.talvezo.text.VerticalAlign;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.time.state.TimeState;

/**
 * Affichage du gauge avec le canvas pur.
 */
public class RulerRenderer extends ElementDrawable {
	private final Paint linePaint = new Paint();

	private final TextRenderer labelPainter = new TextRenderer();

	private final RulerSettings settings = new RulerSettings();

	private int index = 0;

	/**
	 * Null means plain numeric labels; set through setFormatter.
	 */
	private LabelFormatter formatter = null;
	
	public RulerRenderer(Context context, float scale) {
		super( context, scale );
		initBounds();
		// Unbuffered by default, so the clearing step in drawRuler is skipped unless buffering is
		// turned on later.
		setBuffered(false);
	}
	
	private void drawRuler(Canvas canvas, ColorMode mode) {
		// Paint
		this.linePaint.setColor(Color.RED);

		Canvas drawCanvas = super.obtainCanvas(canvas);

		if (this.buffered) // Clears before drawing.
			drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

		PaintConfig viewportPaint = this.getPaint("viewport_paint");
		viewportPaint.setScale(scale).setColor(settings.getLineColor(mode)).setStyle(Style.STROKE).setStrokeWidth(1f);

		// Paint for the ruler shaft
		PaintConfig shaftPaint = this.getPaint("shaft_paint");
		shaftPaint.setScale(scale).setColor(settings.getLineColor(mode)).setStyle(Style.STROKE).setStrokeWidth(1f);

		// Glyph settings
		PaintConfig font = this.getTextPaint("font_paint");
		font.setScale(scale).setColor(settings.getFontColor(mode)).setTextSize(settings.labelTextSize);

		// Dimensions
		int divs = settings.divisions;
		int subdivs = settings.subdivisions;
		float branchWidth = 0;
		float tickWidth = 0;
		// The signs carry the side: negative lengths make every tick and sub-tick point left, so
		// the drawing loop needs no side test for its lines.
		if (Side.RIGHT == settings.labelSide) {
			branchWidth = settings.length * scale;
			tickWidth = settings.tickLength * scale;
		} else {
			branchWidth = -settings.length * scale;
			tickWidth = -settings.tickLength * scale;
		}

		float axisOffset = settings.axisOffsetX * scale;

		// Relative vertices
		float top = this.bounds.top;
		float bottom = this.bounds.bottom;
		float x = axisOffset + this.bounds.centerX();

		// Gets bounds relative height and stores it as a segment
		float height = this.bounds.height();
		// Ticks span exactly bounds.height(). The default 100-high box with 10 divisions gives a
		// step of 10, and 1 subdivision gives a substep of 5, putting a half-length tick at each
		// midpoint.
		float step = height / divs;
		float substep = step / (subdivs + 1);

		drawCanvas.drawLine(x, bottom, x, top, shaftPaint.paint);

		String strIndex = "";
		float y = 0;

		for (int i = 0; i <= divs; i++) {
			// i = 0 lands on bounds.bottom and i = divs on bounds.top.
			y = bottom - (i * step);
			drawCanvas.drawLine(x, y, x + branchWidth, y, shaftPaint.paint);

			if (i < divs) {
				// sub-ticks between two divisions
				for (int j = 1; j < subdivs + 1; j++) {
					drawCanvas.drawLine(x, (y - (j * substep)), x + tickWidth, (y - (j * substep)),
							shaftPaint.paint);
				}
			}

			// text labels

			float offsetX = 0;
			// labelOffsetX is added past the tick end on both sides, so a positive offset moves
			// text right whichever side the labels are on.
			offsetX = settings.labelOffsetX * scale;

			labelPainter.setCanvas(drawCanvas).setPaint(font.paint);
			
			// A formatter labels every tick and ignores labelInterval. Its text is right-aligned
			// at the tick end when labelSide is RIGHT and left-aligned when it is LEFT.
			if ( formatter != null ) { // Use formatter
				String label = formatter.formatLabel(divs, i);
				
				if (Side.RIGHT == settings.labelSide) {
					labelPainter.drawText(HorizontalAlign.RIGHT, VerticalAlign.CENTER, (x + branchWidth
							+ offsetX), y, label);
				} else {
					labelPainter.drawText(HorizontalAlign.LEFT, VerticalAlign.CENTER, (x + branchWidth
							+ offsetX), y, label);
				}
			}
			else { // Plain value if not provided 0 3 6 9 12 ...
				// With the defaults (startValue 0, step 10), the 11 ticks read 0, 10, up to 100. A
				// label is shown on every labelInterval-th tick and aligned so the text grows
				// outward.
				strIndex = "" + (settings.step * i + settings.startValue);

				if (i % settings.labelInterval == 0) {
					if (Side.RIGHT == settings.labelSide) {
						labelPainter.drawText(HorizontalAlign.LEFT, VerticalAlign.CENTER, (x + branchWidth
								+ offsetX), y, strIndex);
					} else {
						labelPainter.drawText(HorizontalAlign.RIGHT, VerticalAlign.CENTER, (x + branchWidth
								+ offsetX), y, strIndex);
					}
				}
			}
		}

		drawBuffer(canvas);
	}

	/** Formatter des labels (null : valeurs brutes) */
	public void setFormatter(LabelFormatter formatter) {
		this.formatter = formatter;
	}

	public RulerSettings getSettings() {
		return this.settings;
	}

	@Override
	public void prepare(DrawTarget target, DrawContext ctx) {
		final ColorMode mode = ctx.colorMode;
		int startX = ctx.x;
		int startY = ctx.y;
		Canvas canvas = ctx.canvas;
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();

		TimeState state = target.state;
		
		// Dispatch the drawing
		dispatchDraw(target, ctx);

		drawRuler(canvas, mode);
	}
	
	protected void initBounds() {
		RectF bounds = new RectF();
		float width = 30;
		float height = 100;
		float centerX = 160;
		float centerY = 160;
		bounds.left = centerX - width / 2;
		bounds.right = centerX + width / 2;
		// The default box is 30 by 100, centered at (160,160): top 110, bottom 210.
		bounds.top = centerY - height / 2;
		bounds.bottom = centerY + height / 2;
		setBounds(bounds);
	}
}
