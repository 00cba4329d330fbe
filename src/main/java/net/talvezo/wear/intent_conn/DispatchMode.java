/*
 * How a received intent is to be delivered: broadcast, activity start, or unknown.
 */
package net.talvezo.wear.intent_conn;

public enum DispatchMode {
	BROADCAST, START_ACTIVITY, UNKNOWN;
}
