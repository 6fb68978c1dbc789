// Stand-in for Cloud Firestore's WriteBatch (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Data is copied when given; commit applies every write or, if one fails, none. */
public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        writes.add(firestore.set(documentRef, data));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(firestore.update(documentRef, data));
        return this;
    }

    public Task<Void> commit() {
        // Committing the same batch twice works here, where Firestore throws after the first
        // commit.
        return firestore.commit(writes);
    }
}
