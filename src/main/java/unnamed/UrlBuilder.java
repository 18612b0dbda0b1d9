package unnamed;

/** Starts a URL from a base path; callers append the file name. */
public class UrlBuilder {

    /**
     * A null base throws, because StringBuilder(String) rejects null.
     */
    public static StringBuilder create(String base) {
        return new StringBuilder(base);
    }
}
