/*
 * Per-element veto checked by AbstractTextDrawer.shouldDraw; false skips drawing.
 */
package net.talvezo.watchface.render.element.drawer;

public interface DrawCondition {
	boolean accepts(AbstractTextDrawer drawer);
}
