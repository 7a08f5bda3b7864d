/*
 * Fills three fixed int arrays once in the static initializer: seven values in attrsDefault, eight
 * in attrsExtended and six in attrsCompact. Four values appear in all three arrays in the same
 * order. attrsCompact equals attrsExtended with its first and last values removed.
 */
package app.pager.indicator;

public final class IndicatorAttrs {

    public static final int[] attrsExtended;
    public static final int[] attrsDefault;
    public static final int[] attrsCompact;

    static {
        attrsDefault = new int[]{
                2130968868,
                2130968869,
                2130968870,
                2130968871,
                2130968874,
                2130969294,
                2130969321
        };

        attrsExtended = new int[]{
                2130968849,
                2130968868,
                2130968869,
                2130968870,
                2130968871,
                2130968872,
                2130968873,
                2130969369
        };

        attrsCompact = new int[]{
                2130968868,
                2130968869,
                2130968870,
                2130968871,
                2130968872,
                2130968873
        };
    }
}
