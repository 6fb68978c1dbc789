package app.ui;

/**
 * The kind of screen a {@link ThemedNavActivity} is; it picks the toolbar the screen shows.
 */
public enum ScreenType {
    /**
     * MAIN takes the toolbar switch's default branch.
     */
    LIST, DETAIL, VIEWER, GDPR, MAIN
}
