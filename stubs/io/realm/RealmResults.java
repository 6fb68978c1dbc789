// Stand-in for Realm's Java API (io.realm.RealmResults), in-memory: see Realm.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows a query found, as a plain list taken when it ran.
 */
public class RealmResults<E> extends ArrayList<E> {

    /**
     * Realm's results reject add; these don't.
     */
    RealmResults(List<E> rows) {
        super(rows);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(new ArrayList<>(this));
    }

    /**
     * Removes these rows from the store and empties the list.
     */
    public boolean deleteAllFromRealm() {
        for (E row : this) {
            Realm.delete(row);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
