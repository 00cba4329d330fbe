/*
 * An abstract watch face activity that fixes its layout to R.layout.selector and its content
 * container to the R.id.stub view, leaving everything else to subclasses.
 */
package net.talvezo.aw.watchface.impl;

import net.talvezo.aw.watchface.engine.WatchFaceActivity;
import net.talvezo.aw.watchface.mv08.R;

public abstract class SelectorWatchFace extends WatchFaceActivity {
    
    @Override
    public int getLayoutResId() {
        return R.layout.selector;
    }
    
    @Override
    public int getContainerId() {
        return R.id.stub;
    }

}
