package unnamed;

/** Marks the first (big) ad slot of a list. */
public class HeaderItem {
}
