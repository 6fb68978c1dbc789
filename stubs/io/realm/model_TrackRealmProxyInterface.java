// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Track), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Track overrides, under the names it uses.
 */
public interface model_TrackRealmProxyInterface {

    Integer getTrackId();
    String getLabel();
}
