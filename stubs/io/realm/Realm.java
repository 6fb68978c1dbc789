// Stand-in for Realm's Java API (io.realm.Realm), in-memory: Realm's native engine can't load on a JVM.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Every instance reads and writes one store for the whole process. A new row is the instance
 * given; a copy onto a stored row sets that row's fields, so a found object reads the current
 * values and changing it changes the stored one. Transactions neither lock nor roll back; the
 * async ones run at once, on the calling thread.
 */
public class Realm {

    /**
     * The primary key field of each model, by class name. A copy updates the stored object with
     * the same key.
     */
    private static final Map<String, String> PRIMARY_KEYS = new HashMap<>();

    /**
     * Models kept as a single row: a copy updates it.
     */
    private static final Set<String> SINGLE_ROWS = new HashSet<>(Arrays.asList(
            "app.model.AppSettings", "app.model.AbstractSummary"));

    static {
        PRIMARY_KEYS.put("app.model.Exhibitor", "exhibitorId");
        PRIMARY_KEYS.put("app.model.Faculty", "num");
        PRIMARY_KEYS.put("app.model.Session2", "sessionId");
        PRIMARY_KEYS.put("app.model.Session", "itemId");
        PRIMARY_KEYS.put("app.model.Abstract", "id");
        PRIMARY_KEYS.put("app.model.Announcement", "announcementId");
        PRIMARY_KEYS.put("app.model.Document", "documentId");
        PRIMARY_KEYS.put("app.model.Event", "name");
        PRIMARY_KEYS.put("app.model.MapLocation", "id");
        PRIMARY_KEYS.put("app.model.Venue", "venueId");
        PRIMARY_KEYS.put("app.model.Tag", "tagId");
        PRIMARY_KEYS.put("app.model.Track", "trackId");
        PRIMARY_KEYS.put("app.model.Category3", "categoryId");
        PRIMARY_KEYS.put("app.model.CoAuthor", "participantId");
        PRIMARY_KEYS.put("app.model.Category", "id");
    }

    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {

            void onSuccess();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(rows(clazz));
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Does nothing, so the instance stays usable, where Realm throws when a closed instance is
     * used.
     */
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public void executeTransactionAsync(Transaction transaction) {
        transaction.execute(this);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        transaction.execute(this);
        onSuccess.onSuccess();
    }

    /**
     * Gives the stored object with the same primary key (or the single row) the object's field
     * values, the superclasses' included, and returns it; else stores the object itself.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // No open transaction is needed here, where Realm throws IllegalStateException outside
        // one.
        String name = object.getClass().getName();
        String key = PRIMARY_KEYS.get(name);
        synchronized (STORE) {
            List<Object> rows = STORE.computeIfAbsent(object.getClass(), clazz -> new ArrayList<>());
            for (int i = 0; i < rows.size(); i++) {
                Object row = rows.get(i);
                if (row == object || SINGLE_ROWS.contains(name)
                        || key != null && Objects.equals(RealmQuery.field(row, key), RealmQuery.field(object, key))) {
                    for (Class<?> clazz = object.getClass(); row != object && clazz != null; clazz = clazz.getSuperclass()) {
                        for (Field field : clazz.getDeclaredFields()) {
                            if (!Modifier.isStatic(field.getModifiers())) {
                                field.setAccessible(true);
                                try {
                                    field.set(row, field.get(object));
                                } catch (IllegalAccessException e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        }
                    }
                    return (E) row;
                }
            }
            // A model with no primary key is appended here, or updates its single row, where Realm
            // throws IllegalArgumentException.
            rows.add(object);
        }
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /**
     * A copy of the stored objects of the class.
     */
    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) rows);
        }
    }

    static void delete(Object object) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(object.getClass());
            if (rows != null) {
                rows.removeIf(row -> row == object);
            }
        }
    }
}
