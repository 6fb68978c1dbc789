// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Session), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Session overrides, under the names it uses.
 */
public interface model_SessionRealmProxyInterface {

    String a();
    String H();
    String f();
    String J();
    String A();
    String E0();
    String F();
    String e1();
    String v1();
    String N();
    String h();
}
