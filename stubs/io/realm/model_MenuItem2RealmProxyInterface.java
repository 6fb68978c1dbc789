// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.MenuItem2), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.MenuItem2 overrides, under the names it uses.
 */
public interface model_MenuItem2RealmProxyInterface {

    Integer h();
    String u0();
    String G0();
    String e();
    String Y0();
    String h0();
    String I0();
    String E();
    String u();
    int H0();
    boolean E1();
    String r();
}
