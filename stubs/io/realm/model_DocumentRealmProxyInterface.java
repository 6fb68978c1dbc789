// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Document), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Document overrides, under the names it uses (obfuscated as io.realm.n2_2).
 */
public interface model_DocumentRealmProxyInterface {

    String a();
    String f();
    String N0();
    String q1();
    String J1();
    String V0();
}
