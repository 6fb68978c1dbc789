// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Category2), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Category2 overrides, under Realm's realmGet$ names.
 */
public interface model_Category2RealmProxyInterface {

    String realmGet$code();
    String realmGet$categoryId();
    String realmGet$label();
}
