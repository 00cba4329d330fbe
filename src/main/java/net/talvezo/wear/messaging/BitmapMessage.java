/*
 * Message type carrying a bitmap. Received bytes are decoded with BitmapFactory, and a Bitmap is
 * encoded as JPEG. Its key prefix NET.TALVEZO.BITMAP is what MessageReceiver matches to build one.
 */
package net.talvezo.wear.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapMessage extends Message2 {
    public BitmapMessage(String key, byte[] data) {
        super(key, data);
    }

    @Override
    protected Object decode(byte[] data) {
        return this.decodeBitmap(data);
    }

    protected byte[] encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 80 of 100 is lossy and has no alpha channel, so a decoded bitmap is not
        // identical to the one encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }

    @Override
    protected byte[] encode(Object value) {
        return this.encodeBitmap((Bitmap)value);
    }

    protected Bitmap decodeBitmap(byte[] data) {
        // Decodes the whole array, from offset 0 for data.length bytes.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public MessageType getType() {
        return MessageType.BITMAP;
    }

    @Override
    protected String describe() {
        Bitmap bitmap = (Bitmap)this.getValue();
        // Width and height come from the decoded value, for example bitmap[320x240].
        return "bitmap_message id=" + this.getId() + " value=bitmap[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
    }

    @Override
    protected String typeKey() {
        return "NET.TALVEZO.BITMAP";
    }
}
