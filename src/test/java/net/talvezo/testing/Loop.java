package net.talvezo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper, as the device would, while background threads post to it. */
public final class Loop {
	private Loop() {
	}

	public static boolean until(BooleanSupplier condition) {
		// This waits at most 250 × 20 ms, about 5 s, and returns false if the condition never
		// holds.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return false;
	}
}
