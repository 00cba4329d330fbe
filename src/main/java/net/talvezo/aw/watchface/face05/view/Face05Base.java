/*
 * Adds no behaviour to the barometric sampler it extends; its constructor only passes the context
 * up.
 */
package net.talvezo.aw.watchface.face05.view;

import android.content.Context;

import net.talvezo.aw.barometer.BarometricSampler;

public class Face05Base extends BarometricSampler
{
    // Debugging
    private static final String TAG = Face05Base.class.getSimpleName();

    public Face05Base(Context context)
    {
        super(context);
    }
}
