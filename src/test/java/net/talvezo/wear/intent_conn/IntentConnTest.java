/*
 * Connects an IntentConnHelper and sends an intent that must arrive as a broadcast to a receiver
 * for its action, with its extras intact. It then makes the peer unreachable and checks that a
 * send reports the loss, that the helper is no longer connected and that later sends fail.
 * Loop.until keeps running the main looper while other threads post to it. The After method makes
 * the peer reachable again even when an assertion fails.
 */
package net.talvezo.wear.intent_conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.wearable.q;

import net.talvezo.testing.Loop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntentConnTest {
	/**
	 * These fields are written by callbacks and read inside Loop.until conditions, which run on
	 * the test thread between looper idles.
	 */
	private final List<Intent> received = new ArrayList<>();
	private boolean connected;
	private boolean lost;

	@After
	public void reachPeerAgain() {
		q.setPeerReachable(true);
	}

	@Test
	public void intentArrivesAsBroadcastAndLossIsHeard() {
		Application app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter("net.talvezo.TEST_ACTION"));

		IntentConnHelper helper = new IntentConnHelper(app);
		helper.connect(new ConnectionListener() {
			@Override
			public void onConnected() {
				connected = true;
			}

			@Override
			public void onIntent(DispatchMode mode, Intent intent) {
			}

			@Override
			public void onLost() {
				lost = true;
			}
		});
		assertTrue(Loop.until(() -> connected));

		Intent intent = new Intent("net.talvezo.TEST_ACTION").putExtra("text", "hello").putExtra("level", 7);
		assertTrue(helper.sendIntent(intent));
		assertTrue(Loop.until(() -> received.size() == 1));
		assertEquals("hello", received.get(0).getStringExtra("text"));
		assertEquals(7, received.get(0).getIntExtra("level", 0));

		q.setPeerReachable(false);
		// The result of this send is not checked; the send is what brings the loss to light.
		helper.sendIntent(intent);
		assertTrue(Loop.until(() -> lost));
		assertFalse(helper.isConnected());
		assertFalse(helper.sendIntent(intent));
		// A condition that never holds makes Loop.until run all 250 rounds of about 20 ms, roughly
		// 5 seconds, so any late broadcast would arrive before the count is checked.
		Loop.until(() -> false);
		assertEquals(1, received.size());
	}
}
