/*
 * Draws text through a TextRenderer built on first draw. Font, spacing, scale style, label filter
 * and several inherited fields are copied into it only then, so changing them later has no effect.
 * Colours, blur, shadow, origin and offset are reapplied on every draw. Colour mode uses the
 * scheme's normal/shadow pair with blur and the decoration as shadow; other modes use the
 * alternate/highlight pair without blur, and show a shadow only if the decoration is marked
 * visible.
 */
package net.talvezo.watchface.render.element.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;

import net.talvezo.render.ColorMode;
import net.talvezo.text.style.BlurStyle;
import net.talvezo.text.style.CharFilter;
import net.talvezo.text.style.ScaleStyle;
import net.talvezo.text.style.ShadowSettings;
import net.talvezo.text.style.TextRenderer;

public class ColoredTextDrawer extends AbstractTextDrawer {
    /**
     * Handed to the renderer as its shadow filter; set from a string by setLabel or directly by
     * setTextHolder.
     */
    private CharFilter label;
    private float spacing = 0f;
    private TextRenderer renderer;
    private Typeface typeface = Typeface.MONOSPACE;
    private BlurStyle colorSet2;
    private Context context = null;
    private String fontAsset = null;
    private ScaleStyle options = new ScaleStyle();
    private ShadowSettings decoration = null;
    /**
     * Sent to the renderer's setPunctuationOffset at first draw.
     */
    private int lineLimit = 0;


    /**
     * The scale set here is passed to the renderer as its character spacing on first draw.
     */
    public ColoredTextDrawer() {
        super.setScale(0.1f);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setLineLimit(int lineLimit) {
        this.lineLimit = lineLimit;
    }

    public void setFontAsset(Context context, String assetName) {
        this.fontAsset = assetName;
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas, String text) {
        if (shouldDraw() == true) {
            boolean useShadow;
            String base;
            String color;
            // Only ColorMode.COLOR selects the coloured branch; every other mode takes the
            // alternate colours.
            ColorMode mode = this.getColorMode();
            if (ColorMode.COLOR == mode) {
                this.colorSet2 = this.getColorSet();
                useShadow = true;
            } else {
                this.colorSet2 = null;
                useShadow = false;
            }
            if (ColorMode.COLOR == mode) {
                base = this.getColorScheme().normalColor;
                color = this.getColorScheme().shadowColor;
            } else {
                base = this.getColorScheme().alternateColor;
                color = this.getColorScheme().highlightColor;
            }
            // the renderer is configured once, on first draw
            if (renderer == null) {
                renderer = new TextRenderer();
                // Inherited fields take other roles here: scale becomes spacing, alpha skew,
                // zIndex height, mode width, and spacing the horizontal scale.
                renderer.setSpacing(this.scale);
                renderer.setScaleStyle(options);
                // A font asset, when set, wins over the typeface; either must be set before the
                // first draw to take effect.
                if (fontAsset != null) {
                    renderer.loadTypefaceFromAsset(context, fontAsset);
                } else {
                    renderer.setTypeface(typeface);
                }
                renderer.setShadowFilter(label);
                renderer.setSkew(this.alpha);
                renderer.setHeight(this.zIndex);
                renderer.setWidth(this.mode);
                renderer.setScaleX(spacing);
                renderer.setPunctuationOffset(lineLimit);
            }
            if (useShadow) {
                // In colour mode the decoration is applied even when it is null or not visible.
                renderer.setShadow(decoration);
            } else {
                if (decoration != null && decoration.visible == true) {
                    renderer.setShadow(decoration);
                } else {
                    // Clears a shadow left from an earlier colour-mode draw, since the same
                    // renderer is reused.
                    renderer.setShadow((ShadowSettings) null);
                }
            }
            // Null outside colour mode.
            renderer.setBlur(this.colorSet2);
            renderer.setColor(base);
            renderer.setShadowColor(color);
            // Margins become the origin and paddings the offset; both are re-read each draw, so
            // setMargin and setPadding take effect at once.
            renderer.setOrigin(this.marginX, this.marginY);
            renderer.setOffset(this.paddingX, this.paddingY);
            renderer.draw(canvas, text);
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLabel(String label) {
        this.label = new CharFilter();
        this.label.text = label;
    }

    public void setOptions(ScaleStyle options) {
        this.options = options;
    }

    public void setTextHolder(CharFilter label) {
        this.label = label;
    }

    public void setDecoration(ShadowSettings decoration) {
        this.decoration = decoration;
    }

    public void setEnabled(boolean enabled) {
        // Writes into the options object held here; once the renderer exists, setOptions with a
        // new object no longer reaches it.
        options.enabled = enabled;
    }

}
