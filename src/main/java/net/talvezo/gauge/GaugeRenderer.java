/*
 * Draws a vertical gauge that scrolls with the current value: a shaft, major ticks with numeric
 * labels, and sub-ticks, all laid out from a GaugeSettings object. prepare is the entry point; it
 * runs dispatchDraw and then drawGauge. drawGauge picks colors from the context's color mode,
 * multiplies each dp setting by scale, and ends with drawBuffer. The scale is shifted so the tick
 * for the current value always sits at the vertical center of bounds, and when showMinMax is set
 * only ticks near bounds are drawn.
 */
package net.talvezo.gauge;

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
 * Rendering du gauge avec le canvas pur.
 */
public class GaugeRenderer extends ElementDrawable {
	private final Paint needlePaint = new Paint();

	private final TextRenderer labelPainter = new TextRenderer();

	/**
	 * Public through getSettings; callers change fields directly, and the next drawGauge reads
	 * them.
	 */
	private final GaugeSettings settings = new GaugeSettings();

	/** Valeur du gauge */
	private int value = 0;

	/**
	 * Bounds are set before buffering is turned on; initBounds gives the default box.
	 */
	public GaugeRenderer(Context context, float scale) {
		super( context, scale );
		initBounds();
		setBuffered(true);
	}
	
	private void drawGauge(Canvas canvas, ColorMode mode) {
		// Paint  
		this.needlePaint.setColor(Color.RED);

		Canvas drawCanvas = super.obtainCanvas(canvas);

		// With a buffer, the surface from obtainCanvas is wiped to transparent so the previous
		// frame's gauge does not stay under the new one.
		if (this.buffered) // Clears before drawing.
			drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

		PaintConfig viewportPaint = this.getPaint("viewport_paint");
		viewportPaint.setScale(scale).setColor(Color.WHITE).setStyle(Style.STROKE).setStrokeWidth(1f);

		// Dimensions
		float tickWidth = settings.tickLength * scale;
		float subtickWidth = settings.subtickLength * scale;
		float axisOffset = settings.axisOffset * scale;
		
		// Ticks grow to the right, so the shaft moves left of center by the offset to leave them
		// room; on the left side it moves right.
		if (Side.RIGHT == settings.side)
			axisOffset = -axisOffset;
		
		// paint for the gauge shaft
		PaintConfig shaftPaint = this.getPaint("shaft_paint");
		shaftPaint.setScale(scale).setColor(settings.getNeedleColor(mode)).setStyle(Style.STROKE).setStrokeWidth(1f);

		// paint for the gauge branchs
		PaintConfig branchPaint = this.getPaint("branch_paint");
		branchPaint.setScale(scale).setColor(settings.getNeedleColor(mode)).setStyle(Style.STROKE).setStrokeWidth(1f);

		// texte 
		PaintConfig font = this.getTextPaint("font_paint");
		font.setScale(scale).setColor(settings.getLabelColor(mode)).setTextSize(settings.labelTextSize);

		// Get the gauge steps number
		int divs = settings.getTickCount(); 
		int subdivs = settings.subdivisions; 

		// ------------------------

		// Total height of the graduation
		float delta = settings.tickSpacing * divs * scale;

		// Position of the value between min and max, relative to the middle (-0.5 .. 0.5)
		float valueDelta = ((float)(this.value - settings.minValue) / (settings.maxValue - settings.minValue)) - 0.5f;

		// Relative vertices
		float top = this.bounds.centerY() - delta / 2 + delta * valueDelta;
		// Shifting top and bottom by delta * valueDelta puts the tick for the current value
		// exactly at bounds.centerY(): that tick's y is bottom - f*delta with f = valueDelta +
		// 0.5, which reduces to centerY. With the defaults (min -1000, max 50000, step 500) there
		// are 102 ticks, delta is 3060*scale, and value 0 gives a valueDelta of about -0.48. The
		// cast to float keeps the fraction from truncating.
		float bottom = this.bounds.centerY() + delta / 2 + delta * valueDelta;
		float x = axisOffset + this.bounds.centerX();

		drawCanvas.drawLine(x, bottom, x, top, shaftPaint.paint);

		String strIndex = "";
		float y = 0;

		// Equal to tickSpacing * scale; divs of zero would divide by zero here.
		float step = delta / divs;

		for (int i = 0; i <= divs; i++) {
			
			// With showMinMax set, a tick is drawn with its label and sub-ticks only when its y is
			// strictly inside bounds widened by labelOffset*scale. With the default 115..205
			// bounds, scale 1 and spacing 30, that band is 99..221, so five ticks at 100, 130,
			// 160, 190 and 220 show when the value sits on a tick.
			y = bottom - (i * step);

			// limits gauge margins
			if (!settings.showMinMax || (this.bounds.top - settings.labelOffset * scale < y
					&& y < this.bounds.bottom + settings.labelOffset * scale)) {
				// branchs
				if (Side.RIGHT == settings.side) {
					// Major ticks use shaftPaint and point toward the label side.
					drawCanvas.drawLine(x, y, x + tickWidth, y, shaftPaint.paint);
				} else {
					drawCanvas.drawLine(x, y, x - tickWidth, y, shaftPaint.paint);
				}

				// labels
				labelPainter.setCanvas(drawCanvas).setPaint(font.paint);

					// plain value if not provided 0 3 6 9 12 ...
					strIndex = "" + (settings.step * i + settings.minValue);

					// Labels go on every divisions-th tick, counted from minValue. The text is
					// step * i + minValue, so i = 2 gives 0 with the defaults.
					if (i % settings.divisions == 0) {
						if (Side.RIGHT == settings.side) {
							// Left-aligned at the tick end on the right side and right-aligned on
							// the left side, so text grows outward from the shaft.
							labelPainter.drawText(HorizontalAlign.LEFT, VerticalAlign.CENTER, x + tickWidth, y, strIndex);
						} else {
							labelPainter.drawText(HorizontalAlign.RIGHT, VerticalAlign.CENTER, x - tickWidth, y, strIndex);
						}
					}

				// substeps
				if (i < divs) {
					// Spreads subdivs sub-ticks evenly up to the next tick: step 30 with 4
					// subdivisions gives 6, so sub-ticks at y-6 to y-24. Skipped for the last tick
					// so nothing goes past top.
					float substep = step / (subdivs + 1);
					
					for (int j = 1; j < settings.subdivisions + 1; j++) {
						if (Side.RIGHT == settings.side) {
							drawCanvas.drawLine(x, (y - (j * substep)), x + subtickWidth, (y - (j * substep)), branchPaint.paint);
						} else {
							drawCanvas.drawLine(x, (y - (j * substep)), x - subtickWidth, (y - (j * substep)), branchPaint.paint);
						}
					}
				}
			}
		}
		
		drawBuffer(canvas);
	}

	/** Gauge value */
	public void setValue(int value) {
		this.value = value;
	}

	public GaugeSettings getSettings() {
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

		// ctx.colorMode chooses between the normal and alternate colors in GaugeSettings.
		drawGauge(canvas, mode);
	}
	
	protected void initBounds() {
		RectF bounds = new RectF();
		float width = 40;
		float height = 90;
		float centerX = 160;
		float centerY = 160;
		// The default box is 40 by 90, centered at (160,160): left 140, right 180, top 115, bottom
		// 205.
		bounds.left = centerX - width / 2;
		bounds.right = centerX + width / 2;
		bounds.top = centerY - height / 2;
		bounds.bottom = centerY + height / 2;
		setBounds(bounds);
	}
}
