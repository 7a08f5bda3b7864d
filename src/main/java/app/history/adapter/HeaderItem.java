/*
 * Heading row holding its display text; reports the header view type.
 */
package app.history.adapter;

public class HeaderItem extends ListItem {
    public String title;

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }
}
