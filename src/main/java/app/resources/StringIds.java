/*
 * Holds two compile-time int identifiers whose values differ by exactly one.
 */
package app.resources;

public final class StringIds {

  public static final int string1 = 2131886130;

  public static final int string2 = 2131886131;
}
