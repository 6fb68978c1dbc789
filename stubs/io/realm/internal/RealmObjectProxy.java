// Stand-in for Realm's Java API (io.realm.internal.RealmObjectProxy), in-memory: see io.realm.Realm.
package io.realm.internal;

/**
 * Implemented by Realm's generated proxies; nothing implements it here, so the models' checks of it
 * are always false.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
