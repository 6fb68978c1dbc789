// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.document(path));
    }

    /** data is a map; it replaces the whole document. */
    public Task<Void> set(Object data) {
        // Data that is not a map fails here with a ClassCastException thrown from the call itself,
        // whereas Firestore would turn a plain Java object's properties into the document's
        // fields.
        return firestore.commit(Collections.singletonList(firestore.set(this, data)));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(firestore.update(this, data)));
    }

    /** Also delivers a snapshot whose exists() is false while the document is missing. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        AtomicReference<DocumentSnapshot> last = new AtomicReference<>();
        return firestore.listen(listener, () -> {
            DocumentSnapshot snapshot = firestore.document(path);
            if (last.get() != null && Objects.equals(last.get().data, snapshot.data)) {
                return null;
            }
            last.set(snapshot);
            return snapshot;
        });
    }
}
