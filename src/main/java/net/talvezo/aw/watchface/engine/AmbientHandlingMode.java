/*
 * Selects which path switches the face's interactive flag: activity pause and resume, or
 * ambient-mode broadcasts.
 */
package net.talvezo.aw.watchface.engine;

enum AmbientHandlingMode {
	AMBIENT_HANDLE_BY_ON_PAUSE_RESUME,
	AMBIENT_HANDLE_BY_RECEIVER
}
