// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Exhibitor), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Exhibitor overrides, under the names it uses.
 */
public interface model_ExhibitorRealmProxyInterface {

    Integer a();
    String k1();
    String P1();
    String B0();
    String F1();
    String F0();
    String a1();
    String Q0();
    String G1();
    String y1();
    String m0();
    String R();
    String y0();
    String i();
    String k0();
    String l();
    String M();
    String S0();
    String P0();
    String V();
    String z();
    String T();
    String A1();
    String s();
    String b();
    int g();
    boolean d();
    String c();
}
