/*
 * Record of one saved video: its URL and its title.
 */
package app.history.adapter;

public class VideoEntry {

    public  String url;
    public  String title;
    public VideoEntry(String url, String title)
    {
        this.url=url;
        this.title=title;
    }
}
