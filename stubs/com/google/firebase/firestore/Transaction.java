// Stand-in for Cloud Firestore's Transaction (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Writes are kept and applied together when the function returns. */
public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(firestore.set(documentRef, data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(firestore.update(documentRef, data));
        return this;
    }
}
