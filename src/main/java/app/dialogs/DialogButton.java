package app.dialogs;

/**
 * Common buttons of a dialog.
 */
public enum DialogButton {
    /**
     * The three standard dialog buttons.
     */
    POSITIVE, NEGATIVE, NEUTRAL
}
