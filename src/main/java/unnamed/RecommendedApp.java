package unnamed;

/** A recommended app from the /recommended endpoint. */
public class RecommendedApp {
    public String name;
    public String icon;
    public String icon2;
    public String icon3;
    public String link;
    public String type;
    public float rating;
}
