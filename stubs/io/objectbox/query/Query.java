// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A built query: finds, counts or removes the entities of its box that meet all its conditions. */
public class Query<T> {
    private final Box<T> box;
    private final List<Condition> conditions;
    private final List<Order> orders;

    Query(Box<T> box, List<Condition> conditions, List<Order> orders) {
        this.box = box;
        this.conditions = conditions;
        this.orders = orders;
    }

    public List<T> find() {
        synchronized (box) {
            List<T> result = new ArrayList<>();
            for (long id : matchingIds()) {
                result.add(box.get(id));
            }
            return result;
        }
    }

    public T findFirst() {
        synchronized (box) {
            List<Long> ids = matchingIds();
            return ids.isEmpty() ? null : box.get(ids.get(0));
        }
    }

    public long[] findIds() {
        synchronized (box) {
            List<Long> ids = matchingIds();
            long[] result = new long[ids.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ids.get(i);
            }
            return result;
        }
    }

    public long count() {
        synchronized (box) {
            return matchingIds().size();
        }
    }

    /** Removes the matching entities and gives back how many were removed. */
    public long remove() {
        synchronized (box) {
            List<Long> ids = matchingIds();
            for (long id : ids) {
                box.remove(id);
            }
            return ids.size();
        }
    }

    @SuppressWarnings("unchecked")
    private List<Long> matchingIds() {
        List<Long> ids = new ArrayList<>();
        for (long id : box.internalIds()) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (!condition.test(box.internalValue(id, (Property<T>) condition.property))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                ids.add(id);
            }
        }
        if (!orders.isEmpty()) {
            Collections.sort(ids, new Comparator<Long>() {
                @Override
                public int compare(Long a, Long b) {
                    for (Order order : orders) {
                        Property<T> property = (Property<T>) order.property;
                        int c = compareValues(box.internalValue(a, property), box.internalValue(b, property),
                                (order.flags & QueryBuilder.CASE_SENSITIVE) == 0);
                        if (c != 0) {
                            return (order.flags & QueryBuilder.DESCENDING) != 0 ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return ids;
    }

    static int compareValues(Object a, Object b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            return ignoreCase ? ((String) a).compareToIgnoreCase((String) b) : ((String) a).compareTo((String) b);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return 0;
    }

    /** One condition on one property. */
    static final class Condition {
        static final int EQUAL = 0;
        static final int NOT_EQUAL = 1;
        static final int IN = 2;

        final Property<?> property;
        final int kind;
        final Object value;
        final boolean ignoreCase;

        Condition(Property<?> property, int kind, Object value, boolean ignoreCase) {
            this.property = property;
            this.kind = kind;
            this.value = value;
            this.ignoreCase = ignoreCase;
        }

        boolean test(Object stored) {
            switch (kind) {
                case EQUAL:
                    return equalValues(stored);
                case NOT_EQUAL:
                    return !equalValues(stored);
                default:
                    if (!(stored instanceof Number)) {
                        return false;
                    }
                    for (long v : (long[]) value) {
                        if (((Number) stored).longValue() == v) {
                            return true;
                        }
                    }
                    return false;
            }
        }

        private boolean equalValues(Object stored) {
            if (value instanceof String) {
                if (!(stored instanceof String)) {
                    return false;
                }
                return ignoreCase ? ((String) value).equalsIgnoreCase((String) stored) : value.equals(stored);
            }
            return stored instanceof Number && ((Number) stored).longValue() == (Long) value;
        }
    }

    /** One ordering by one property. */
    static final class Order {
        final Property<?> property;
        final int flags;

        Order(Property<?> property, int flags) {
            this.property = property;
            this.flags = flags;
        }
    }
}
