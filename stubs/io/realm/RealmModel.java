// Stand-in for Realm's Java API (io.realm.RealmModel), in-memory: see Realm.
package io.realm;

/**
 * Marks a class whose objects the store can hold.
 */
public interface RealmModel {
}
