package unnamed;

/**
 * Receives one result value (a java.util.function.Consumer usable on every API level).
 */
public interface ResultCallback3<T> {
    void accept(T t);
}
