// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.MapLocation), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.MapLocation overrides, under Realm's realmGet$ names.
 */
public interface model_MapLocationRealmProxyInterface {

    Integer realmGet$id();
    Integer realmGet$order();
    String realmGet$name();
    Integer realmGet$mapId();
    String realmGet$mapX();
    String realmGet$mapY();
}
