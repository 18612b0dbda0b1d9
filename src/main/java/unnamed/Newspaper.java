package unnamed;

/** A newspaper: id, title and image file name. */
public class Newspaper {
    public String id;
    public String title;
    /**
     * A file name only, so callers put a base path in front of it.
     */
    public String image;
}
