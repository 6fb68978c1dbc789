// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.SpeakerTag), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.SpeakerTag overrides, under Realm's realmGet$ names.
 */
public interface model_SpeakerTagRealmProxyInterface {

    String realmGet$interventionId();
    Integer realmGet$speakerOrder();
    String realmGet$quality();
}
