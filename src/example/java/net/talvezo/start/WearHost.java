package net.talvezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.b;
import android.view.WindowInsets;

import net.talvezo.aw.watchface.face05.AwWatchFaceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the Wear host on Robolectric: binds the watch face service, creates its engine, gives it a
 * 320x320 bitmap as its surface and sends what the host sends.
 */
public class WearHost {
	public final Bitmap screen = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
	public final AwWatchFaceService service;
	public final b engine;

	/**
	 * Keyed by class name and shared by every host, so one controller takes all start requests for
	 * its class.
	 */
	private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

	public WearHost() {
		// the host binds the watch face the app declares
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName())
				.addCategory("com.google.android.wearable.watchface.category.WATCH_FACE");
		// Takes the first service that matches the watch-face intent. If the app declares none,
		// get(0) throws IndexOutOfBoundsException.
		String face = app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name;
		try {
			service = (AwWatchFaceService) Robolectric.setupService(Class.forName(face).asSubclass(Service.class));
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException(ex);
		}
		engine = (b) service.onCreateEngine();
		// The engine draws into screen through this holder, which is what frame() copies.
		engine.onCreate(new BitmapSurfaceHolder(screen));
		engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(true).build());
		Bundle properties = new Bundle();
		properties.putBoolean("low_bit_ambient", false);
		properties.putBoolean("burn_in_protection", false);
		engine.a(properties);
		engine.onVisibilityChanged(true);
		// Draws once so screen holds a frame before any caller asks for one.
		frame();
	}

	/** Lets the face draw a frame, as after a time tick. */
	public Bitmap frame() {
		engine.b();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns a copy because later frames draw into the same bitmap and would change a shared
		// one.
		return screen.copy(Bitmap.Config.ARGB_8888, false);
	}

	public Bitmap ambient(boolean ambient) {
		engine.a(ambient);
		return frame();
	}

	/**
	 * Plays the device for the services the app has asked to start (startService is only recorded
	 * here): creates each once and hands it every start request. Returns those started now.
	 */
	public static List<Service> startRequestedServices() {
		List<Service> started = new ArrayList<>();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		// Drains every queued request. With none queued, the returned list is empty.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> controller = running.get(name);
			try {
				// A kept controller is rebuilt when its service belongs to another Application
				// instance, as happens under a new test's application.
				if (controller == null || controller.get().getApplication() != app) {
					controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
					running.put(name, controller);
				}
			} catch (ClassNotFoundException ex) {
				throw new IllegalStateException(ex);
			}
			// Every request is delivered with flags 0 and start id 1.
			started.add(controller.withIntent(intent).startCommand(0, 1).get());
		}
		return started;
	}

	public void destroy() {
		engine.onDestroy();
		service.onDestroy();
	}
}
