/*
 * Holds one compile-time int identifier, item, which readers inline when compiled.
 */
package app.resources;

public final class ItemIds {

  public static final int item = 2131231033;
}
