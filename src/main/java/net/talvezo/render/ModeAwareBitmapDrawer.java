package net.talvezo.render;

import android.content.Context;
import android.graphics.Bitmap;

import net.talvezo.time.state.DrawTarget;
import net.talvezo.watchface.base.BaseRenderer;
import net.talvezo.watchface.base.BitmapSpec;

/**
 * Renders the primary bitmap.
 * Uses the secondary bitmap in gray scale mode when one is available.
 */
public class ModeAwareBitmapDrawer extends BaseRenderer {

	public ModeAwareBitmapDrawer(Context context, BitmapSpec info) {
		super(context, info);
	}

	@Override
	public Bitmap render(DrawTarget info) {
		Bitmap out = null;

		if (ColorMode.GRAY_SCALE_MODE == getColorMode()) {
			out = getSecondaryBitmap();
			if (out != null) {
				return out;
			}
		}
		out = getPrimaryBitmap();

		return out;
	}

}
