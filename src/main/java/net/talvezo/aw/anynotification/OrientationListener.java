/*
 * Receives orientation as a key-value map; invalid reports carry a null map.
 */
package net.talvezo.aw.anynotification;

import java.util.Map;

public interface OrientationListener {
	void onOrientationInfo(boolean valid, Map<String, String> mapinfo);
}
