// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.Document), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.Document overrides, under Realm's realmGet$ names.
 */
public interface model_DocumentRealmProxyInterface {

    String realmGet$documentId();
    String realmGet$title();
    String realmGet$modificationDate();
    String realmGet$fileName();
    String realmGet$fileUrl();
    String realmGet$description();
}
