package unnamed;

/**
 * Listens to a countdown; {@link CountdownTextHolder} shows it in a text view.
 */
public interface CountdownListener {
}
