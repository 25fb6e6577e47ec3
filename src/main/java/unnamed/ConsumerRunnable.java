/*
 * Adapts a ConfigCallback to Runnable: each run passes the MainThreadPoster instance to the
 * callback.
 */
package unnamed;

public final class ConsumerRunnable implements Runnable {

    public final ConfigCallback consumer;

    @Override
    public final void run() {
        consumer.accept(MainThreadPoster.getInstance());
    }

    public ConsumerRunnable(ConfigCallback consumer) {
        this.consumer = consumer;
    }
}
