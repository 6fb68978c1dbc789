// Stand-in for Realm's Java API (the proxy interface Realm generates for app.model.SpeakerTag), in-memory: see Realm.
package io.realm;

/**
 * The getters app.model.SpeakerTag overrides, under the names it uses (obfuscated as io.realm.b2_2).
 */
public interface model_SpeakerTagRealmProxyInterface {

    String a();
    Integer o1();
    String m();
}
