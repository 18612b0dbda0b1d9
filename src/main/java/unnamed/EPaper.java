package unnamed;

/** An e-paper: title, url and image file name. */
public class EPaper {
    public String title;
    /**
     * All three are copied straight from the server's paper object and are not checked.
     */
    public String url;
    public String image;
}
