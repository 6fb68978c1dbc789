// Stand-in for Cloud Firestore's QuerySnapshot (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A query's documents in order, and what changed since the listener's previous snapshot (all ADDED at first). */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes = new ArrayList<>();

    QuerySnapshot(List<QueryDocumentSnapshot> documents, QuerySnapshot previous) {
        this.documents = documents;
        Map<String, QueryDocumentSnapshot> before = new LinkedHashMap<>();
        if (previous != null) {
            for (QueryDocumentSnapshot document : previous.documents) {
                before.put(document.path, document);
            }
        }
        for (QueryDocumentSnapshot document : documents) {
            QueryDocumentSnapshot old = before.remove(document.path);
            if (old == null) {
                changes.add(new DocumentChange(document, DocumentChange.Type.ADDED));
            } else if (!old.data.equals(document.data)) {
                changes.add(new DocumentChange(document, DocumentChange.Type.MODIFIED));
            }
        }
        for (QueryDocumentSnapshot old : before.values()) {
            changes.add(new DocumentChange(old, DocumentChange.Type.REMOVED));
        }
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
