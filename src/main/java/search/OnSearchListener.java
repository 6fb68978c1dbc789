package search;

/**
 * Callbacks of the com.fenvebex SearchView; each does nothing unless overridden.
 */
public interface OnSearchListener {

    /** The user submitted the text from the keyboard. */
    default void onSearch(String text) {
    }

    /** The text changed, including to empty. */
    default void onSearchTextChanged(String text) {
    }

    /** The search bar opened. */
    default void onSearchOpened() {
    }

    /** The search bar closed; its text is cleared first. */
    default void onSearchClosed() {
    }

    /** The text became empty. */
    default void onSearchCleared() {
    }
}
