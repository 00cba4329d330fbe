package net.talvezo.testing;

import android.graphics.Bitmap;

/** Reads what frames show. */
public final class Pixels {
	private Pixels() {
	}

	public static boolean same(Bitmap a, Bitmap b, int left, int top, int right, int bottom) {
		// Right and bottom are exclusive, and whole ARGB values are compared.
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				if (a.getPixel(x, y) != b.getPixel(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	/** How many pixels of a battery bar's column (y 40 to 140) show its colour. */
	public static int barHeight(Bitmap bitmap, int x, int rgb) {
		int height = 0;
		for (int y = 40; y < 140; y++) {
			// This counts matching pixels anywhere in the column, not one unbroken run.
			if ((bitmap.getPixel(x, y) & 0xffffff) == rgb) {
				height++;
			}
		}
		return height;
	}
}
