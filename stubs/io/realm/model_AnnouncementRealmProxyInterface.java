// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Announcement), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Announcement overrides, under the names it uses (obfuscated as io.realm.l2_2).
 */
public interface model_AnnouncementRealmProxyInterface {

    Integer a();
    String G();
    String Y();
    boolean s0();
}
