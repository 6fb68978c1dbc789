package app.dialogs;

/**
 * The login mode
 */
public enum LoginMode {
    /**
     * How the login is started.
     */
    AUTO_LOGIN, NORMAL
}
