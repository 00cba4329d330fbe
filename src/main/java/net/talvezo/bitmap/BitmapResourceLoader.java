/*
 * Holds an Android Context and decodes resources by id into Bitmaps with BitmapFactory, using that
 * context's Resources.
 */
package net.talvezo.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapResourceLoader {

    private Context context;

    public BitmapResourceLoader(final Context context) {
        this.context = context;
    }

    public Bitmap loadBitmap(int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
