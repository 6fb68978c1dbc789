// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Category3), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Category3 overrides, under the names it uses.
 */
public interface model_Category3RealmProxyInterface {

    Integer getCategoryId();
    String getLabel();
}
