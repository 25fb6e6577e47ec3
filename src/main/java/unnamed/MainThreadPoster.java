package unnamed;

/**
 * A value that may be absent (java.util.Optional for every API level); consumers run only when it is present.
 */
public final class MainThreadPoster<T> {
    private static final MainThreadPoster<?> EMPTY = new MainThreadPoster<>(null);

    private final T value;

    private MainThreadPoster(T value) {
        this.value = value;
    }

    /** The empty instance. */
    @SuppressWarnings("unchecked")
    public static <T> MainThreadPoster<T> getInstance() {
        return (MainThreadPoster<T>) EMPTY;
    }

    /** Wraps a value that may be null. */
    public static <T> MainThreadPoster<T> of(T value) {
        return value == null ? MainThreadPoster.<T>getInstance() : new MainThreadPoster<>(value);
    }

    /** Same as {@link #of(Object)}. */
    public static <T> MainThreadPoster<T> with(T value) {
        return of(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }

    public T getOrDefault(T other) {
        return value != null ? value : other;
    }

    public void ifPresent(ResultCallback3<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    /** Same as {@link #ifPresent(ResultCallback3)}. */
    public void accept(ResultCallback3<? super T> consumer) {
        ifPresent(consumer);
    }

    /** Same as {@link #ifPresent(ResultCallback3)}. */
    public void post(ResultCallback3<? super T> consumer) {
        ifPresent(consumer);
    }
}
