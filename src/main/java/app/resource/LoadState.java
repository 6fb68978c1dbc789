/*
 * The three states of a load: in progress, failed or finished.
 */
package app.resource;

public enum LoadState {
    LOADING, ERROR, SUCCESS
}
