// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

/** Gathers conditions (all must hold) and orders for a query on one box. */
public class QueryBuilder<T> {
    /** Order flag: largest first. */
    public static final int DESCENDING = 1;
    /** Order flag: strings in case-sensitive order. */
    public static final int CASE_SENSITIVE = 2;

    /** How strings are compared. */
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Query.Condition> conditions = new ArrayList<>();
    private final List<Query.Order> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(new Query.Condition(property, Query.Condition.EQUAL, value, false));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(new Query.Condition(property, Query.Condition.EQUAL, value, order == StringOrder.CASE_INSENSITIVE));
        return this;
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        conditions.add(new Query.Condition(property, Query.Condition.NOT_EQUAL, value, false));
        return this;
    }

    public QueryBuilder<T> notEqual(Property<T> property, boolean value) {
        return notEqual(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        conditions.add(new Query.Condition(property, Query.Condition.NOT_EQUAL, value, order == StringOrder.CASE_INSENSITIVE));
        return this;
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        conditions.add(new Query.Condition(property, Query.Condition.IN, values, false));
        return this;
    }

    /** Conditions are joined with "and" anyway. */
    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        orders.add(new Query.Order(property, flags));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), new ArrayList<>(orders));
    }
}
