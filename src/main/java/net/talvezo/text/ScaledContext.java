/*
 * An abstract holder that pairs an Android Context with a scale factor, both fixed at construction
 * and exposed read-only.
 */
package net.talvezo.text;

import android.content.Context;

public abstract class ScaledContext {

    private Context context;
    private float scale;


    public ScaledContext(Context context,float scale) {
        this.context = context;
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
    public Context getContext() {
        return context;

    }
}
