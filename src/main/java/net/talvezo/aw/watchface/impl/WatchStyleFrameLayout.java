/*
 * A shape-aware layout whose only addition is the styleable attribute array it reports,
 * StyleAttrs.WatchStyleFrameLayout. Its three constructors mirror the standard View constructors
 * and pass their arguments straight to the parent.
 */
package net.talvezo.aw.watchface.impl;

import android.content.Context;
import android.util.AttributeSet;

import net.talvezo.aw.watchface.StyleAttrs;
import net.talvezo.aw.watchface.engine.ShapeAwareLayout;

public class WatchStyleFrameLayout extends ShapeAwareLayout
{

    public WatchStyleFrameLayout(Context context)
    {
        super(context);
    }

    public WatchStyleFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WatchStyleFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] getArrayStylableResId()
    {
        return StyleAttrs.WatchStyleFrameLayout;
    }
}
