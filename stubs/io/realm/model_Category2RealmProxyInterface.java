// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Category2), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Category2 overrides, under the names it uses (obfuscated as io.realm.t2_2).
 */
public interface model_Category2RealmProxyInterface {

    String L();
    String a();
    String e();
}
