/*
 * Groups renderers that share one x/y offset, set through chainable with-methods; WatchfaceCanvas
 * walks each group's renderers in insertion order and applies the group offsets to them.
 */
package net.talvezo.render;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.watchface.base.BaseRenderer;

public class DrawGroup {

	private final List layers = new ArrayList();
	private int offsetX;
	private int offsetY;
	public List getLayers() {
		return layers;
	}
	public DrawGroup withOffsetX(int pOffsetX) {
		offsetX = pOffsetX;
		return this;
	}
	public void addLayer(BaseRenderer pDrawer) {
		// Null renderers are dropped here.
		if (pDrawer != null) {
			layers.add(pDrawer);
		}
	}
	public int getOffsetX() {
		return offsetX;
	}
	public DrawGroup withOffsetY(int pOffsetY) {
		offsetY = pOffsetY;
		return this;
	}
	public int getOffsetY() {
		return offsetY;
	}

}
