// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Tag), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Tag overrides, under the names it uses.
 */
public interface model_TagRealmProxyInterface {

    Integer getTagId();
    String getLabel();
}
