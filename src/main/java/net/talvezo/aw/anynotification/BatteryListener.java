/*
 * Receives battery level and scale; invalid reports carry zeros for both.
 */
package net.talvezo.aw.anynotification;

public interface BatteryListener {
	void onBatteryInfo(boolean valid, int scale, int level);
}
