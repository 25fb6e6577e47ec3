package com.test.rommatch.util;

/**
 * Hands the result tasks of background work to the main thread.
 */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    public static void dispatch(Runnable task) {
        DelayedRunner.post(task);
    }
}
