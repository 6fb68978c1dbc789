// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.SessionRating), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.SessionRating overrides, under Realm's realmGet$ names.
 */
public interface model_SessionRatingRealmProxyInterface {

    String realmGet$sessionId();
    Integer realmGet$chairmanQualityOrder();
    Integer realmGet$chairmanOrder();
    String realmGet$quality();
}
