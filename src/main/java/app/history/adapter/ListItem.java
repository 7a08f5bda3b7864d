/*
 * Row base type; subclasses report the header or video type code.
 */
package app.history.adapter;

public abstract class ListItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_VIDEO = 1;

    public abstract int getItemType();
}
