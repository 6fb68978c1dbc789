// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Exhibitor2), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Exhibitor2 overrides, under the names it uses.
 */
public interface model_Exhibitor2RealmProxyInterface {

    RealmList getSponsors();
    boolean hasBio();
    Integer getExhibitorId();
    String getBio();
    String getAvatar();
    boolean getFeatured();
    String getTitle();
    int getOrder();
    String getLogoUrl();
    boolean isFeatured();
    String getCountry();
    String getRegion();
    Boolean getRateSyncStatus();
    String getQuality();
    String getInterventionId();
    String getCity();
    String getLastname();
    String getFirstname();
    String getCv();
}
