package unnamed;

/** An RSS item. */
public class NewsItem3 {
    public String title;
    public String description;
    public String imageUrl;
    public String pubDate;
    public String link;
}
