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
 * Owns a single renderer, created on the first surface change and released in onDestroy.
 */
public abstract class BaseWatchFace extends WatchFaceEngine {
    private static final String TAG = WatchFaceActivity.class.getSimpleName();

    final Handler handler = new Handler();
    private WatchFace renderer = null;

    @Override
    public void onDraw(Canvas canvas, Rect bounds) {
        // Draw calls arriving before the surface has been sized, or after destroy, are skipped.
        if(renderer!=null)
            renderer.draw(canvas,getDrawBounds());
    }


    @Override
    public void onPropertiesChanged(b properties) {
    }

    public abstract WatchFace createRenderer(Context context, View container, Handler tickHandler,
                                     final WatchInfo wearInfo);

    @Override
    public void onSurfaceChanged(FaceShape shape, int width, int height){
        // Only the first surface change builds the renderer; later size or shape changes leave the
        // existing renderer untouched.
        if(null == renderer){

            WatchInfo wearInfo = new WatchInfo();
            // A shape other than ROUND or RECTANGLE leaves wearInfo.shape at its default.
            if(shape== FaceShape.ROUND){
                wearInfo.shape = ScreenShape.ROUND;
            }else if(shape==FaceShape.RECTANGLE){
                wearInfo.shape = ScreenShape.RECT;
            }

            wearInfo.width = width;
            wearInfo.height = height;
            wearInfo.bottomInset = -1;


            renderer = createRenderer(getContext(),null,handler,wearInfo);
            // setActive runs before the tick listener is attached and before start.
            setActive(true);

            renderer.setTickListener(new FaceRendererCallback(this));
            renderer.start();
        }
    }


    public abstract void setActive(boolean active);

    @Override
    public void onResume() {
        // Has no null check, so onResume before the first onSurfaceChanged or after onDestroy
        // throws NullPointerException.
        renderer.resume();
    }

    @Override
    public void onPause() {
        if(null != this.renderer)
            renderer.pause();
    }

    @Override
    public void onDestroy() {
        if(null != this.renderer)
            renderer.destroy();

        // Clearing the field lets a later onSurfaceChanged build a new renderer.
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
