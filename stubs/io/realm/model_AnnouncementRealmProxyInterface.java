// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Announcement), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Announcement overrides, under Realm's realmGet$ names.
 */
public interface model_AnnouncementRealmProxyInterface {

    Integer realmGet$announcementId();
    String realmGet$date();
    String realmGet$message();
    boolean realmGet$read();
}
