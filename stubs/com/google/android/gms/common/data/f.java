/*
 * Stand-in for Google Play services' FreezableUtils (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

public class f {
	/** Freezes an iterable into a list. */
	public static List a(Iterable items) {
		// Copies the items as they are, while FreezableUtils calls freeze on each one.
		List list = new ArrayList();
		for (Object item : items) {
			list.add(item);
		}
		return list;
	}
}
