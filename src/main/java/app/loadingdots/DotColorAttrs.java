/*
 * Holds nine constant int values, in ascending order, as a public static array.
 */
package app.loadingdots;

public final class DotColorAttrs {
    public static final int[] colorAttrs = {
        2130968576,
        2130968577,
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584
    };
}
