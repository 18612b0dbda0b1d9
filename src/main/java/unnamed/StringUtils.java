package unnamed;

/** Text followed by a separator, ready for the next word. */
public class StringUtils {

    /**
     * A null text throws, because StringBuilder(String) rejects null.
     */
    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
