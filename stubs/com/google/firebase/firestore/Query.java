// Stand-in for Cloud Firestore's Query (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Documents of one collection matching every whereEqualTo (dotted paths reach into maps), sorted by each
 * orderBy (documents without that field are left out) and then by id, after the startAfter document, at most
 * limit of them.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();
    private DocumentSnapshot startAfter;
    private long limit;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.filters.addAll(filters);
        query.orders.addAll(orders);
        query.startAfter = startAfter;
        query.limit = limit;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[] {field, value});
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orders.add(new Object[] {field, direction});
        return query;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.startAfter = snapshot;
        return query;
    }

    /**
     * This stub treats a limit of zero or less as no limit at all, as select shows, while
     * Firestore throws an IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(select(), null));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        AtomicReference<QuerySnapshot> last = new AtomicReference<>();
        return firestore.listen(listener, () -> {
            QuerySnapshot snapshot = new QuerySnapshot(select(), last.get());
            if (last.get() != null && snapshot.getDocumentChanges().isEmpty()) {
                return null;
            }
            last.set(snapshot);
            return snapshot;
        });
    }

    private List<QueryDocumentSnapshot> select() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.documentsIn(path)) {
            if (matches(document)) {
                result.add(document);
            }
        }
        result.sort(this::compare);
        if (startAfter != null) {
            result.removeIf(document -> compare(document, startAfter) <= 0);
        }
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private boolean matches(DocumentSnapshot document) {
        for (Object[] filter : filters) {
            if (!Objects.equals(FirebaseFirestore.field(document.data, (String) filter[0]), filter[1])) {
                return false;
            }
        }
        for (Object[] order : orders) {
            if (FirebaseFirestore.field(document.data, (String) order[0]) == null) {
                return false;
            }
        }
        return true;
    }

    /** Ties go by id, in the direction of the last orderBy. */
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        Direction direction = Direction.ASCENDING;
        for (Object[] order : orders) {
            direction = (Direction) order[1];
            int result = compareValues(FirebaseFirestore.field(a.data, (String) order[0]),
                    FirebaseFirestore.field(b.data, (String) order[0]));
            if (result != 0) {
                return direction == Direction.DESCENDING ? -result : result;
            }
        }
        int result = a.getId().compareTo(b.getId());
        return direction == Direction.DESCENDING ? -result : result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        // This stub sorts values of different types by their Java class names, unlike Firestore,
        // which orders types in a fixed sequence, such as booleans before numbers and numbers
        // before strings.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
