/*
 * Holds one constant int array of two values.
 */
package ui.progress;

public final class ProgressAttrs {
  /**
   * The array is public static final, but its elements can still be changed.
   */
  public static final int[] attrs = {2130968586, 2130968587};
}
