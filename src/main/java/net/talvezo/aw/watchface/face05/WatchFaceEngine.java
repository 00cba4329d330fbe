/*
 * Service base whose engine-creating entry points all return a new TimeEngine and keep the latest
 * one in timeEngine. Subclasses implement the drawing and lifecycle hooks that TimeEngine calls
 * back into, and the visibility and ambient queries below read that latest engine.
 */
package net.talvezo.aw.watchface.face05;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.b;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.aw.watchface.shape.FaceShape;

public abstract class WatchFaceEngine extends android.support.wearable.watchface.a_2 {
    private static final String TAG = WatchFaceEngine.class.getSimpleName();

    private TimeEngine timeEngine;

    @Override
    public b a() {
        return createEngine();
    }

    @Override
    public android.support.wearable.watchface.i b() {
        return createEngine();
    }

    /**
     * Each call replaces the stored engine, so getEngine and the queries see only the most
     * recently created one.
     */
    public TimeEngine createEngine() {
        timeEngine = new TimeEngine(this);
        return timeEngine;
    }


    @Override
    public WallpaperService.Engine onCreateEngine() {
        return createEngine();
    }

    public TimeEngine getEngine() {
        return timeEngine;
    }

    public abstract void setScreenSpec(FaceShape shape, int destSizeWidth, int destSizeHeight);

    public abstract void drawFace(Canvas canvas, Rect bounds);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onEngineDestroyed();

    public abstract void onEngineCreated(b engine);


    public void refreshEngine() {
        if (timeEngine != null) {
            timeEngine.a();
        }
    }

    /**
     * These queries dereference the engine without a null check, so an engine must have been
     * created first.
     */
    public boolean isEngineVisible() {
        return getEngine().isVisible();
    }

    public boolean isAmbient() {
        return getEngine().c();
    }

    public FaceConfig getConfig() {
        return getEngine().buildConfig();
    }
}
