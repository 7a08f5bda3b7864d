/*
 * Video row wrapping one saved entry; reports the video view type.
 */
package app.history.adapter;

public class VideoItem extends ListItem {
    public VideoEntry video;

    @Override
    public int getItemType() {
        return TYPE_VIDEO;
    }
}
