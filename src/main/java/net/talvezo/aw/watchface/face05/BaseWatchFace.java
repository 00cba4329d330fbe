package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.support.wearable.watchface.b;
import android.view.View;
import net.talvezo.aw.watchface.engine.ScreenShape;
import net.talvezo.aw.watchface.engine.WatchFace;
import net.talvezo.aw.watchface.engine.WatchFaceActivity;
import net.talvezo.aw.watchface.engine.WatchInfo;
import net.talvezo.aw.watchface.shape.FaceShape;

/**
 * Owns a single renderer, created on the first surface change and released in destroyRenderer.
 */
public abstract class BaseWatchFace extends WatchFaceEngine {
    private static final String TAG = WatchFaceActivity.class.getSimpleName();

    final Handler handler = new Handler();
    private WatchFace renderer = null;

    @Override
    public void drawFace(Canvas canvas, Rect bounds) {
        // Draw calls arriving before the surface has been sized, or after destroy, are skipped.
        if(renderer!=null)
            renderer.drawFace(canvas,getConfig());
    }


    public void onPropertiesChanged(b properties) {
    }

    public abstract WatchFace createRenderer(Context context, View container, Handler tickHandler,
                                     final WatchInfo wearInfo);

    @Override
    public void setScreenSpec(FaceShape shape, int width, int height){
        // Only the first surface change builds the renderer; later size or shape changes leave the
        // existing renderer untouched.
        if(null == renderer){

            WatchInfo wearInfo = new WatchInfo();
            // A shape other than ROUND or RECTANGLE leaves wearInfo.layoutType at its default.
            if(shape== FaceShape.ROUND){
                wearInfo.layoutType = ScreenShape.ROUND;
            }else if(shape==FaceShape.RECTANGLE){
                wearInfo.layoutType = ScreenShape.RECT;
            }

            wearInfo.widthPx = width;
            wearInfo.heightPx = height;


            renderer = createRenderer(getContext(),null,handler,wearInfo);
            // updateSettings runs before the tick listener is attached and before start.
            updateSettings(true);

            renderer.setCallback(new FaceRendererCallback(this));
            renderer.start();
        }
    }


    public abstract void updateSettings(boolean force);

    @Override
    public void onResume() {
        // The host may make the engine visible before the first frame has built the renderer.
        if(null != this.renderer)
            renderer.onResume();
    }

    @Override
    public void onPause() {
        if(null != this.renderer)
            renderer.onPause();
    }

    public void destroyRenderer() {
        if(null != this.renderer)
            renderer.stop();

        // Clearing the field lets a later setScreenSpec build a new renderer.
        renderer = null;
    }

    public Context getContext(){
        // The face itself serves as the Context.
        return this;
    }

    public WatchFace getRenderer(){
        return renderer;
    }
}
