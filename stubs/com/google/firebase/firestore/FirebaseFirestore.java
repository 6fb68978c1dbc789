// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), in memory: the library is not served here.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * One store of documents for the whole process, keyed by path ("users/u1", "conversations/c1/messages/m1").
 * Data is copied when written, so later changes to the caller's maps don't reach the store. Writes apply at
 * once, a batch or transaction all together or not at all. Snapshot listeners get the current data when added
 * and again after each write that changes what they see, on the main thread.
 */
public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static long lastServerTime;

    /** Stored maps are never changed afterwards: a write puts a new map. */
    private Map<String, Map<String, Object>> documents = new HashMap<>();
    private final List<Runnable> watches = new ArrayList<>();

    interface Write {
        void apply(Map<String, Map<String, Object>> documents) throws FirebaseFirestoreException;
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Runs the function at once, on the calling thread, with the store locked; its writes apply when it returns. */
    public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction(this);
        try {
            TResult result = updateFunction.apply(transaction);
            write(transaction.writes);
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    Task<Void> commit(List<Write> writes) {
        try {
            write(writes);
            // The task is already complete on return, unlike Firestore, whose commit task
            // completes only after the server has applied the writes.
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    private synchronized void write(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> next = new HashMap<>(documents);
        for (Write write : writes) {
            write.apply(next);
        }
        documents = next;
        for (Runnable watch : new ArrayList<>(watches)) {
            watch.run();
        }
    }

    @SuppressWarnings("unchecked")
    Write set(DocumentReference documentRef, Object data) {
        Map<String, Object> value = (Map<String, Object>) copy(data);
        return documents -> documents.put(documentRef.path, value);
    }

    /** Keys are field paths: "a.b" sets b inside map a. The document must exist. */
    @SuppressWarnings("unchecked")
    Write update(DocumentReference documentRef, Map<String, Object> data) {
        Map<String, Object> values = (Map<String, Object>) copy(data);
        return documents -> {
            Map<String, Object> stored = documents.get(documentRef.path);
            if (stored == null) {
                throw new FirebaseFirestoreException("No document to update: " + documentRef.path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            Map<String, Object> updated = (Map<String, Object>) copy(stored);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String[] names = entry.getKey().split("\\.");
                Map<String, Object> map = updated;
                for (int i = 0; i < names.length - 1; i++) {
                    if (!(map.get(names[i]) instanceof Map)) {
                        map.put(names[i], new HashMap<String, Object>());
                    }
                    map = (Map<String, Object>) map.get(names[i]);
                }
                map.put(names[names.length - 1], entry.getValue());
            }
            documents.put(documentRef.path, updated);
        };
    }

    synchronized DocumentSnapshot document(String path) {
        return new DocumentSnapshot(path, documents.get(path));
    }

    /** The documents directly in the collection at collectionPath, in no order. */
    synchronized List<QueryDocumentSnapshot> documentsIn(String collectionPath) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(path, entry.getValue()));
            }
        }
        return result;
    }

    /** next gives the snapshot to deliver now, or null when nothing the listener sees has changed. */
    synchronized <T> ListenerRegistration listen(EventListener<T> listener, Supplier<T> next) {
        AtomicBoolean active = new AtomicBoolean(true);
        Runnable watch = () -> {
            T snapshot = next.get();
            if (snapshot != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (active.get()) {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        };
        watches.add(watch);
        watch.run();
        return () -> {
            active.set(false);
            synchronized (this) {
                watches.remove(watch);
            }
        };
    }

    /** The value at a dotted field path, or null. */
    static Object field(Map<String, Object> data, String fieldPath) {
        Object value = data;
        for (String name : fieldPath.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    /** A deep copy of maps and lists, with each server timestamp replaced by the time now. */
    static Object copy(Object value) {
        if (value instanceof FieldValue) {
            // The time is taken when set or update is called, not at commit. Firestore uses the
            // server's time when it applies the write.
            return serverTime();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        // Values are kept as given, so an Integer stays an Integer. Firestore reads every whole
        // number back as a Long.
        return value;
    }

    /** Never the same time twice, as a server's finer clock would give. */
    private static synchronized Date serverTime() {
        lastServerTime = Math.max(System.currentTimeMillis(), lastServerTime + 1);
        return new Date(lastServerTime);
    }
}
