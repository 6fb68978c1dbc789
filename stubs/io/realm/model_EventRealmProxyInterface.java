// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Event), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Event overrides, under the names it uses.
 */
public interface model_EventRealmProxyInterface {

    Boolean getPublished();
    Boolean getPaid();
    String getRoom();
    Boolean getBooked();
    String getName();
    String getDescription();
    String getDate();
    Boolean getFavorite();
    Integer getCapacity();
    String getSubtitle();
}
