package net.talvezo.wear.messaging;

/**
 * Identifies the payload kind of a Message.
 */
public enum MessageType {
    TEXT,
    BITMAP,
    UNKNOWN
}
