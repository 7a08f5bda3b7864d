/*
 * Holds nine constant int values, in ascending order, as a public static array.
 */
package app.theme;

public final class ThemeAttrs {
    public static final int[] styleableAttrs = {
        2130968636,
        2130968889,
        2130969020,
        2130969242,
        2130969277,
        2130969278,
        2130969333,
        2130969447,
        2130969448
    };
}
