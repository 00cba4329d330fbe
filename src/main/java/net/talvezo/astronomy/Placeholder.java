/*
 * Declares an empty public class with no fields or methods.
 */
package net.talvezo.astronomy;

public class Placeholder {
}
