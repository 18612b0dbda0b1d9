package unnamed;

/** A language of the web list; shown by its name. */
public class LanguageCategory {
    public int id;
    public String name;

    /**
     * ArrayAdapter shows this text in each row, so the spinner lists names.
     */
    @Override
    public String toString() {
        return name;
    }
}
