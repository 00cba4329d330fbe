package net.talvezo.aw.watchface;

/**
 * Holds no members and is final, so it is never instantiated or extended.
 */
public final class AppConstants {
}
