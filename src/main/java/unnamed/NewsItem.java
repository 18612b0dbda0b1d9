package unnamed;

/**
 * A row of the web list (id, title, link, image; id -1 / -2 mark ad slots) or of the short-news
 * list (title, image, description, fullDescription).
 */
public class NewsItem {
    /**
     * -1 and -2 mark ad slots, so real rows must use other ids.
     */
    public int id;
    public String title;
    public String image;
    public String link;
    public String description;
    public String fullDescription;
}
