/*
 * Holds one parsed RSS entry as plain strings.
 */
package unnamed;

/** An RSS item. */
public class RssItem {
    public String title;
    public String description;
    public String imageUrl;
    public String pubDate;
    public String link;
}
