// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.CoAuthor), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.CoAuthor overrides, under Realm's realmGet$ names.
 */
public interface model_CoAuthorRealmProxyInterface {

    Integer realmGet$participantId();
    String realmGet$firstName();
    String realmGet$lastName();
    String realmGet$email();
    String realmGet$affiliation();
    String realmGet$city();
    String realmGet$country();
}
