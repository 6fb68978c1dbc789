package app.ui;

/**
 * Told by {@link ThemedNavActivity} when there are no unread messages to show in its toolbar.
 */
public interface EmptyStateCallback {
    /**
     * Called each time a count of unread messages comes out zero.
     */
    void onEmpty();
}
