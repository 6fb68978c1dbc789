// Stand-in for Realm's Java API (io.realm.RealmList), in-memory: see Realm.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A plain list; the objects in it are the ones given.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
