// Stand-in for Realm's Java API (io.realm.RealmQuery), in-memory: see Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * A query over the rows there were when it was made; findAll applies its conditions and sort.
 * Field names are those the model declares (superclasses included); "a.b" follows the link a, and
 * through a list it matches when any element does.
 */
public class RealmQuery<E> {

    private final List<E> rows;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String[] sortFields = {};
    private Sort[] sortOrders = {};

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return any(fieldName, list::contains);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        List<Integer> list = Arrays.asList(values);
        return any(fieldName, list::contains);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /**
     * Nothing here checks that fieldNames and sortOrders have the same length, unlike Realm, which
     * throws IllegalArgumentException. A shorter sortOrders fails only once findAll compares rows.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        this.sortFields = fieldNames;
        this.sortOrders = sortOrders;
        return this;
    }

    /**
     * A new list of the matching rows; later writes don't change it.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : rows) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                found.add(row);
            }
        }
        found.sort(this::compare);
        return new RealmResults<>(found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * A wrong field name is not caught here. It fails only when findAll tests a row, and never
     * when there are no rows, whereas Realm throws IllegalArgumentException as soon as the
     * condition is added.
     */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        conditions.add(row -> values(row, fieldName).stream().anyMatch(test));
        return this;
    }

    /**
     * Nulls come first; strings compare lexicographically.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private int compare(E a, E b) {
        for (int i = 0; i < sortFields.length; i++) {
            List<Object> x = values(a, sortFields[i]);
            List<Object> y = values(b, sortFields[i]);
            Comparable first = x.isEmpty() ? null : (Comparable) x.get(0);
            Comparable second = y.isEmpty() ? null : (Comparable) y.get(0);
            int order = first == null ? (second == null ? 0 : -1) : second == null ? 1 : first.compareTo(second);
            if (order != 0) {
                return sortOrders[i] == Sort.DESCENDING ? -order : order;
            }
        }
        return 0;
    }

    /**
     * The values the dotted path reaches from the row: a list field gives each of its elements.
     */
    private static List<Object> values(Object row, String path) {
        List<Object> values = new ArrayList<>();
        values.add(row);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object value : values) {
                Object field = value == null ? null : field(value, name);
                if (field instanceof Collection) {
                    next.addAll((Collection<?>) field);
                } else {
                    next.add(field);
                }
            }
            values = next;
        }
        return values;
    }

    static Object field(Object object, String name) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of " + object.getClass().getName());
    }
}
