/*
 * Wraps a task so that any Exception it throws is caught inside run and does not reach the thread
 * running the wrapper; Errors still propagate.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

class WrappedRunnable implements Runnable {
    final Runnable task;

    WrappedRunnable(StatEventHandler statEventHandler,
                           Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
