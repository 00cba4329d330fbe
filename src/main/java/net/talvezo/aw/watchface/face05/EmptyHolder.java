/*
 * An empty package-private class with no fields or methods.
 */
package net.talvezo.aw.watchface.face05;

class EmptyHolder {
}
