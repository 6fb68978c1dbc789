package extensions;

/**
 * Text tests used by the widgets.
 */
public final class TextChecks {

    private TextChecks() {
    }

    /** True when the text has at least one character. */
    public static boolean hasText(CharSequence text) {
        // Null counts as no text, so callers need no null check.
        return text != null && text.length() > 0;
    }
}
