// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.SessionRating), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.SessionRating overrides, under the names it uses (obfuscated as io.realm.f2_2).
 */
public interface model_SessionRatingRealmProxyInterface {

    String a();
    Integer d1();
    Integer d0();
    String m();
}
