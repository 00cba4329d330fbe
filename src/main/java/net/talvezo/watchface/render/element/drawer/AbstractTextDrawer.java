/*
 * Base for watch-face text elements: it holds layout, style and colour settings, pulls text from a
 * TimeTextFormatter, and leaves rendering to subclasses through the two-argument draw. A draw
 * first calls getText, which hands the painter's target to the formatter before reading its value,
 * then passes that string on. Subclasses call shouldDraw to honour an optional DrawCondition.
 */
package net.talvezo.watchface.render.element.drawer;

import android.graphics.Canvas;

import net.talvezo.text.style.BlurStyle;
import net.talvezo.time.state.TimeTextFormatter;
import net.talvezo.watchface.base.Painter;

public abstract class AbstractTextDrawer extends Painter {

	protected float scale = 0.1f;
	private BlurStyle colorSet = null;
	protected int marginX = 0;
	protected int marginY = 0;
	protected int paddingX = 0;
	protected int paddingY = 0;
	protected float alpha = 0f;
	public int mode = 0;
	public int zIndex = 0;
	private TimeTextFormatter textSource;
	private DrawCondition condition;
	private ColorScheme colorScheme = new ColorScheme();

	public void setMargin(int x, int y) {
		this.marginX = x;
		this.marginY = y;
	}

	@Override
	public void draw(Canvas context) {
		draw(context, getText());
	}

	public abstract void draw(Canvas context, String characters);

	public void setCondition(DrawCondition condition) {
		this.condition = condition;
	}

	public void setColorScheme(ColorScheme scheme) {
		this.colorScheme = scheme;
	}

	public void setTextSource(TimeTextFormatter textSource) {
		this.textSource = textSource;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setPadding(int x, int y) {
		this.paddingX = x;
		this.paddingY = y;
	}

	public BlurStyle getColorSet() {
		return colorSet;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public ColorScheme getColorScheme() {
		return colorScheme;
	}

	public String getText() {

		// Shown when no text source has been set.
		String text = "*";

		if (textSource != null) {
			// The target is set before formatValue so the value reflects this painter's current
			// target.
			textSource.setTimeData(this.getTarget());
			text = textSource.formatValue();
		}

		return text;

	}

	protected boolean shouldDraw() {
		// With no condition set, the element is always drawn.
		return condition != null ? condition.accepts(this) : true;
	}

}
