package unnamed;

/** An RSS category of a newspaper. */
public class NewsCategory {
    /**
     * Ids are kept as strings here, unlike LanguageCategory's int id.
     */
    public String id;
    public String typeId;
    public String categoryName;
    public String categoryUrl;
}
