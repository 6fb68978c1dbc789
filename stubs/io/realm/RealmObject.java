// Stand-in for Realm's Java API (io.realm.RealmObject), in-memory: see Realm.
package io.realm;

/**
 * Base class of the stored models.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this object from the store.
     */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
