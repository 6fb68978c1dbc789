// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Session), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Session overrides, under Realm's realmGet$ names.
 */
public interface model_SessionRealmProxyInterface {

    String realmGet$itemId();
    String realmGet$sessionId();
    String realmGet$title();
    String realmGet$start();
    String realmGet$finish();
    String realmGet$abstractText();
    String realmGet$interactiveUrl();
    String realmGet$objectives();
    String realmGet$conflictsInterest();
    String realmGet$summary();
    String realmGet$order();
}
