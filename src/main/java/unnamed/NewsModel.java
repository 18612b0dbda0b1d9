package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The feed categories of a language; also a short-news row of the older AllNewsAdapter. */
public class NewsModel {
    /**
     * Feed data uses only categories. The other fields belong to the short-news row.
     */
    public ArrayList<Category> categories;
    public String imageName;
    public String title;
    public String description;
    public String fullDescription;

    public static class Category {
        public String id;
        public String name;
    }

    /** A feed news item; travels as an intent extra. */
    public static class NewsItem implements Serializable {
        public String newsName;
        public String shortDescription;
        public String description;
        public String newsLinkUrl;
        public String thumbImage;
        public String created;
        public String categoryName;
        public String newsSourceName;
        public String type;
        public String languageId;
    }
}
