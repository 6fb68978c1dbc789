// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Speaker), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Speaker overrides, under the names it uses.
 */
public interface model_SpeakerRealmProxyInterface {

    String c();
    int g();
    boolean d();
    Integer a();
    String H();
    String m();
    String o();
    String p();
    String k();
    String n();
    String j();
    Boolean l();
    String f();
    String i();
    String q();
    String b();
}
