/*
 * A Runnable that converts its stored map with ParamsConverter when run and passes the result to
 * its callback, on whichever thread runs it.
 */
package unnamed;

import java.util.Map;

public final class MapConsumerTask implements Runnable {
    public final ResultCallback3 consumer;
    public final Map params;

    @Override
    public final void run() {
        consumer.accept(ParamsConverter.convert(params));
    }

    public MapConsumerTask(ResultCallback3 consumer, Map params) {
        this.consumer = consumer;
        this.params = params;
    }
}
