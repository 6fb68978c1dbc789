// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Venue), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Venue overrides, under the names it uses.
 */
public interface model_VenueRealmProxyInterface {

    String getVenueId();
    String getVenueLabel();
    String getVenueCode();
}
