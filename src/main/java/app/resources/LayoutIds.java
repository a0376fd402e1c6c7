/*
 * Holds one compile-time int identifier, layout, copied into each reader at compile time.
 */
package app.resources;

public final class LayoutIds {

  public static final int layout = 2131427330;
}
