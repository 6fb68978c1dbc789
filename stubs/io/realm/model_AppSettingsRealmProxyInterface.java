// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.AppSettings), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.AppSettings overrides, under the names it uses.
 */
public interface model_AppSettingsRealmProxyInterface {

    String getTopBackgroundColor();
    String getHomeTopImageLink();
    String getTopForegroundColor();
    String getHomeTopImageUrl();
    String getExhibitorsBottomImageUrl();
    String getHomeBottomImageLink();
    String getExhibitorsBottomImageLink();
    int getVersion();
    String getGdprHtmlNotice();
    boolean getSignInOption();
    int getColumns();
    String getFirstOpenningPopupUrl();
    String getProgrammeBottomImageLink();
    String getHomeBottomImageUrl();
    String getProgrammeBottomImageUrl();
    RealmList getMenu();
    String getHomeBackgroundUrl();
}
