package net.talvezo.render.layer.composite.config;

/**
 * Which layer source a face profile draws (an AbstractLayerSource made by reflection in
 * FaceRenderer.refresh) and what the face needs to keep it running.
 */
public class RenderConfig {
	/**
	 * ticking, alarm and wakeLock stay false unless set.
	 */
	public Class sourceClass;
	public boolean ticking;
	public boolean alarm;
	public boolean wakeLock;
}
