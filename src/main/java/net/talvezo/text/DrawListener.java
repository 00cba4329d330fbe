/*
 * The callback an ElementDrawable invokes through dispatchDraw just before it paints itself.
 */
package net.talvezo.text;

import net.talvezo.time.state.DrawTarget;
import net.talvezo.render.DrawContext;

public interface DrawListener {

    void onDraw(ElementDrawable drawable,DrawTarget drawTarget,DrawContext drawContext);

}
