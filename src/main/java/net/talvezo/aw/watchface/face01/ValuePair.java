/*
 * Holds the two configs that FaceSettings.buildValuePair fills in.
 */
package net.talvezo.aw.watchface.face01;

import net.talvezo.render.layer.composite.config.RenderConfig;

public class ValuePair {
    public RenderConfig first;
    public RenderConfig second;
}
