/*
 * Callback given the DrawTarget once its time fields are filled.
 */
package net.talvezo.time.state;

public interface TimeListener {

	void onUpdate(DrawTarget timeData);

}
