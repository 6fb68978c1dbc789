package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs 0.9.6.0's DialogAction (the served library needs the pre-androidx support library):
 * the button a callback is told of.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
