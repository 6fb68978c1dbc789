// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.CoAuthor), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.CoAuthor overrides, under the names it uses.
 */
public interface model_CoAuthorRealmProxyInterface {

    Integer a();
    String p();
    String o();
    String e0();
    String P();
    String n();
    String j();
}
