/*
 * Drives one watch face surface: it applies a fixed card configuration on creation, keeps a Time
 * object current across time zone changes, and forwards visibility and a(boolean) changes to the
 * WatchFaceEngine service as onResume and onPause. A TickHandler re-posts message 0 while the face
 * is visible and c() is false. Each a(Canvas, Rect) draw either hands the service the screen shape
 * and size, on the first frame, or asks it to draw. buildConfig gathers the current flags into one
 * reused FaceConfig.
 */
package net.talvezo.aw.watchface.face05;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.watchface.b;
import android.support.wearable.watchface.l;
import android.text.format.Time;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import java.util.TimeZone;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.aw.watchface.shape.FaceShape;

class TimeEngine extends b {


    final WatchFaceEngine engine;

    final FaceConfig config = new FaceConfig();

    /**
     * receiverRegistered keeps the time zone receiver from being registered or unregistered twice;
     * screenSpecSet is cleared again in onDestroy.
     */
    boolean receiverRegistered = false;
    boolean screenSpecSet = false;
    /**
     * Stays UNKNWON until onApplyWindowInsets sets ROUND or RECTANGLE.
     */
    FaceShape shape = FaceShape.UNKNWON;

    final Handler tickHandler = new TickHandler(this);

    Time time;

    boolean colonVisible;
    boolean lowBitAmbient;
    boolean burnInProtection;
    boolean silentMode;

    final BroadcastReceiver timeZoneReceiver = new TimeZoneReceiver(this);

    TimeEngine(WatchFaceEngine engine) {
        super(engine);
        this.engine = engine;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        l configuration = new l(engine);


        configuration.a(1);
        configuration.b(0);

        configuration.a(false);
        configuration.f(49);
        configuration.g(49);
        configuration.e(2);
        configuration.d(0);
        configuration.c(0);

        a(configuration.a());

        time = new Time();
        engine.onEngineCreated(this);
    }


    @Override
    public void a(int interruptionFilter) {
        super.a(interruptionFilter);
        boolean silentMode = interruptionFilter == 3;
        if (this.silentMode != silentMode) {
            this.silentMode = silentMode;
            a();
        }
    }

    @Override
    public void a(Rect changeRegion) {
        super.a(changeRegion);
    }

    @Override
    public void b() {
        super.b();
        a();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Becoming visible registers the time zone receiver and resyncs the time before the
        // service resumes; becoming invisible reverses this. Ticks restart after either change.
        if (visible) {
            registerTimeReceiver();
            // Update time zone in case it changed while we weren't visible.
            time.clear(TimeZone.getDefault().getID());
            time.setToNow();
            engine.onResume();
        } else {
            unregisterTimeReceiver();
            engine.onPause();
        }
        restartTicks();
    }

    @Override
    public void a(boolean inAmbientMode) {
        super.a(inAmbientMode);
        if (lowBitAmbient && !inAmbientMode) {
        }

        // A true argument pauses the service and false resumes it; either way a() runs and ticks
        // restart.
        if (inAmbientMode) {
            engine.onPause();
        } else {
            engine.onResume();
        }

        a();

        restartTicks();
    }

    @Override
    public void a(Bundle properties) {
        super.a(properties);
        // Both flags default to false when the bundle lacks them.
        lowBitAmbient = properties.getBoolean("low_bit_ambient", false);
        burnInProtection = properties.getBoolean("burn_in_protection", false);
    }

    /**
     * Removes any queued tick before deciding, so at most one tick chain runs.
     */
    private void restartTicks() {

        boolean ticking = needsTicking();

        tickHandler.removeMessages(0);
        if (ticking) {
            tickHandler.sendEmptyMessage(0);
        }
    }

    protected boolean needsTicking() {
        // TickHandler checks this on every tick, so ticking stops once the face is hidden or c()
        // turns true.
        return isVisible() && !c();
    }

    private void registerTimeReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            engine.registerReceiver(timeZoneReceiver, filter);
        }
    }

    private void unregisterTimeReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            engine.unregisterReceiver(timeZoneReceiver);
        }
    }

    @Override
    public void a(Canvas canvas, Rect bounds) {
        time.setToNow();

        int width = bounds.width();
        int height = bounds.height();

        // For example, at a time ending in 250 ms the colon shows, and at 750 ms it is hidden.
        colonVisible = System.currentTimeMillis() % 1000L < 500L;
        c();

        // the first frame only passes the screen spec, drawing starts with the next one
        if (!screenSpecSet) {
            engine.setScreenSpec(shape, width, height);
            screenSpecSet = true;
        } else {
            engine.drawFace(canvas, bounds);
        }
    }

    public FaceConfig buildConfig() {
        // The same FaceConfig object is returned each time, so callers holding it see later
        // updates.
        config.ambient = c();
        config.visible = isVisible();
        config.burnInProtection = burnInProtection;
        config.shape = shape;
        config.lowBitAmbient = lowBitAmbient;
        config.silentMode = silentMode;
        return config;
    }


    @Override
    public void onApplyWindowInsets(WindowInsets insets) {
        // The shape is set before the super call, so it is in place for the first frame's
        // setScreenSpec.
        if (insets.isRound()) {
            shape = FaceShape.ROUND;
        } else {
            shape = FaceShape.RECTANGLE;
        }
        super.onApplyWindowInsets(insets);

    }


    @Override
    public void onDestroy() {
        // Stops ticks before notifying the service, and clears screenSpecSet so the next draw
        // sends the spec again.
        tickHandler.removeMessages(0);
        screenSpecSet = false;
        engine.onEngineDestroyed();
        super.onDestroy();
    }

}
