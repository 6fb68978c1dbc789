/*
 * Shared subtitle and favourite checks, implemented by Exhibitor and Speaker.
 */
package app.model;

public interface ExhibitorInfo {

    boolean hasSubtitle();
    boolean isFavorite();
}
