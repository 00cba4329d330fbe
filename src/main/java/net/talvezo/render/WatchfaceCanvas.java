/*
 * Composes a watchface into one ARGB bitmap that is sized at construction and reused every frame.
 * A render call takes a fresh DrawTarget from the time source, which setTimeSource must supply
 * first. drawLayers then clears the bitmap, fills the optional background colour, and draws the
 * background renderer, the painter layers and the grouped renderers; layersOnTop decides whether
 * the painters go before or after the groups. Each renderer either returns a bitmap that
 * drawElement centres and offsets, or draws itself through the shared DrawContext. The same bitmap
 * object is returned each time, so the next render overwrites its content.
 */
package net.talvezo.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.text.style.ShadowSettings;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.time.state.WatchTimeSource;
import net.talvezo.watchface.base.BaseRenderer;
import net.talvezo.watchface.base.Painter;
import net.talvezo.watchface.base.RenderMode;

/**
 * Context that can be used to put content into canvas.
 */
public class WatchfaceCanvas {

	private final List groups = new ArrayList();
	private final List layers = new ArrayList();
	/**
	 * Reused for every canvas-drawing renderer; its fields are overwritten before each prepare
	 * call.
	 */
	final DrawContext drawContext = new DrawContext();
	protected WatchTimeSource timeSource;
	private final int width;
	private final int height;
	
	private BaseRenderer background;
	
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;

	private Bitmap bitmap;
	private Canvas canvas;
	private ColorMode colorMode;
	private final Paint paint = new Paint();
	private int offsetX = 0;
	private int offsetY = 0;
	private Integer backgroundColor = null;
	private int frame = 0;
	
	/**
	 * False draws the painters right after the background and under the groups; true draws them
	 * last, over the groups.
	 */
	public boolean layersOnTop = false;
	private FaceConfig watchfaceData = null;
	
	/**
	 * Constructor.
	 * 
	 * @param width Width of the context.
	 * @param height Height of the context.
	 */
	public WatchfaceCanvas(int width, int height) {
		this.width = width;
		this.height = height;

		// On OutOfMemoryError the allocation is retried once after a GC request; a second failure
		// propagates out of the constructor.
		try {
			// To put Drawer's output to
			bitmap = Bitmap.createBitmap(width, height, RenderConfig.config);
		} catch (OutOfMemoryError e) {
			System.gc();
			bitmap = Bitmap.createBitmap(width, height, RenderConfig.config);
		}
		canvas = new Canvas(bitmap);
	}
	
	private Bitmap drawLayers(DrawTarget info) {
		// CLEAR wipes every pixel to transparent first, since the reused bitmap would otherwise
		// still hold the previous frame.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		
		if (backgroundColor != null) {
			canvas.drawColor(backgroundColor.intValue());
		}
		
		if (background != null) {
			int drawerWidth = background.getWidth();
			int drawerHeight = background.getHeight();
			// Only the background also receives the face config; group renderers get just the
			// colour mode.
			background.setColorMode(colorMode);
			background.setConfig(watchfaceData);
			drawElement(background, info, drawerWidth, drawerHeight);
		}
		
		if (!layersOnTop) {
			Iterator itr = layers.iterator();
			
			while (itr.hasNext()) {
				Painter painter = (Painter) itr.next();
				painter.setColorMode(colorMode);
				painter.setTarget(info);
				painter.draw(canvas);
			}
		}
		
		Iterator itr = groups.iterator();

		while (itr.hasNext()) {		
			DrawGroup group = (DrawGroup) itr.next();
			int gOffsetX = group.getOffsetX();
			int gOffsetY = group.getOffsetY();
			Iterator i = group.getLayers().iterator();
			while (i.hasNext()) {
				BaseRenderer drawer = (BaseRenderer)i.next();
				int drawerWidth = drawer.getWidth();
				int drawerHeight = drawer.getHeight();
				drawer.setColorMode(colorMode);
				drawElement(drawer, info, drawerWidth + gOffsetX, drawerHeight + gOffsetY);
			}
		}
		
		if (layersOnTop) {
			itr = layers.iterator();
			
			while (itr.hasNext()) {
				Painter painter = (Painter) itr.next();
				painter.setColorMode(colorMode);
				painter.setTarget(info);
				painter.draw(canvas);
			}
		}
		
		return bitmap;
	}

	private void drawElement(BaseRenderer drawer, DrawTarget info, int offsetX, int offsetY) {
		if (RenderMode.GET_BITMAP == drawer.getRenderMode()) {
			Bitmap render = drawer.render(info);
			if (render != null) {
				int bitmapWidth = render.getWidth();
				int bitmapHeight = render.getHeight();
				
				// Centres the bitmap on the canvas before the offset is added: on a 400-wide
				// canvas a 100-wide bitmap gets left 150, and integer division rounds odd sizes
				// down.
				int left = (width / 2) - (bitmapWidth / 2);
				int top = (height / 2) - (bitmapHeight / 2);
				
				int absLeft = left + offsetX;		
				int absTop = top + offsetY;
							
				ShadowSettings shadow = drawer.getShadow();
				
				// The shared paint keeps its shadow between calls, so every drawer that shows no
				// shadow clears it.
				if (shadow != null) {
					// An enabled shadow always shows in colour mode, but in gray scale only when
					// it is also flagged visible.
					if (shadow.enabled && ((colorMode == ColorMode.COLOR) || shadow.visible)) {
						paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
					} else {
						paint.clearShadowLayer();
					}
				} else {
					paint.clearShadowLayer();
				}
				
				canvas.drawBitmap(render, absLeft, absTop, paint);
			}
		} else if (RenderMode.PUT_CANVAS == drawer.getRenderMode()) {
			// Canvas renderers draw themselves through prepare at the raw offset, with no
			// centring; a render mode matching neither branch draws nothing.
			drawContext.x = offsetX;
			drawContext.y = offsetY;
			drawContext.colorMode = colorMode;
			drawContext.canvas = canvas;
			
			drawer.prepare(info, drawContext);
		}
	}

	/**
	 * Renders the watchface with the given configuration.
	 * 
	 * @param data Watchface configuration.
	 * @return Final rendered bitmap.
	 */
	public Bitmap renderWatchface(FaceConfig data, boolean loadMore) {
		// setTimeSource must be called before rendering.
		DrawTarget info = timeSource.update();
		// Stored so drawLayers can pass it to the background renderer.
		this.watchfaceData = data;
		
		this.colorMode = data.colorSettings;
		return drawLayers(info);
	}

	/**
	 * Unlike renderWatchface, this leaves watchfaceData as the last renderWatchface call set it,
	 * or null before any such call, and the background receives that value.
	 */
	@Deprecated
	public Bitmap renderInMode(ColorMode mode, boolean flag) {
		DrawTarget info = timeSource.update();
		
		this.colorMode = mode;
		return drawLayers(info);
	}
	
	public void reset() {
		this.frame = 0;
	}


	public void setBackground(BaseRenderer pBg) {
		this.background = pBg;
	}
	
	public void addLayer(Painter drawer) {
		layers.add(drawer);
	}

	public void addGroup(DrawGroup drawer) {
		// Null groups are ignored.
		if (drawer != null) {
			groups.add(drawer);
		}
	}
	
	public void setTimeSource(WatchTimeSource timeSource) {
		this.timeSource = timeSource;
	}

	public void recycle() {
	}

	/**
	 * @return Horizontal offset of the context.
	 */
	public int getOffsetX() {
		return offsetX;
	}

	/**
	 * @return Vertical offset of the context.
	 */
	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * @return Left padding of the context.
	 */
	public int getPaddingLeft() {
		return paddingLeft;
	}

	/**
	 * @return Top padding of the context.
	 */
	public int getPaddingTop() {
		return paddingTop;
	}

	/**
	 * @return Right padding of the context.
	 */
	public int getPaddingRight() {
		return paddingRight;
	}

	/**
	 * @return Bottom padding of the context.
	 */
	public int getPaddingBottom() {
		return paddingBottom;
	}

}
