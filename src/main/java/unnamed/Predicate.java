package unnamed;

/**
 * Single-method test that answers true or false for one value of type T.
 */
public interface Predicate<T> {
    boolean test(T t);
}
