package components;

public class TagLogger implements re.a_2 {
    private final String tag;

    /**
     * The tag is kept unchanged, and null is not rejected.
     */
    public TagLogger(String tag) {
        this.tag = tag;
    }
}
