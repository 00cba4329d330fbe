/*
 * Message kinds reported by Message2.getType; TextMessage reports TEXT and BitmapMessage reports
 * BITMAP.
 */
package net.talvezo.wear.messaging;

public enum MessageType {
    TEXT,
    BITMAP,
    UNKNOWN
}
