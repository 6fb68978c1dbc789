// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.MapLocation), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.MapLocation overrides, under the names it uses (obfuscated as io.realm.p2_2).
 */
public interface model_MapLocationRealmProxyInterface {

    Integer a();
    Integer h();
    String D1();
    Integer z();
    String I1();
    String f1();
}
