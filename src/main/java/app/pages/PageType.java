/*
 * Lists the two tab kinds that TabsPagerAdapter pages between.
 */
package app.pages;

public enum PageType {
    PROGRAMME,
    SPEAKERS
}
