/*
 * Encodes an Intent with IntentCodec and decodes it back, checking that the action, component,
 * data URI and string and int extras all survive, including values with spaces and a newline.
 */
package net.talvezo.intent;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentCodecTest {

	@Test
	public void encodeThenDecodeGivesBackTheIntent() {
		Intent intent = new Intent("net.talvezo.TEST_ACTION");
		intent.setComponent(new ComponentName("net.talvezo.aw.watchface.mv08", "a.B"));
		intent.setData(Uri.parse("content://x/1"));
		intent.putExtra("name", "value with spaces");
		intent.putExtra("count", 42);
		// Spaces and a newline are included so the round trip proves such characters in a value
		// come back unchanged.
		intent.putExtra("lines", "first\nsecond");

		IntentCodec codec = new IntentCodec();
		Intent back = codec.decode(codec.encode(intent));

		assertEquals("net.talvezo.TEST_ACTION", back.getAction());
		assertEquals(intent.getComponent(), back.getComponent());
		assertEquals(intent.getData(), back.getData());
		assertEquals("value with spaces", back.getStringExtra("name"));
		// getIntExtra returns the default 0 if the extra came back as another type, so this also
		// checks that the int kept its type.
		assertEquals(42, back.getIntExtra("count", 0));
		assertEquals("first\nsecond", back.getStringExtra("lines"));
	}
}
