// Stand-in for Realm's Java API (io.realm.Sort), in-memory: see Realm.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
