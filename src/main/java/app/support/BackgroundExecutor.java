/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread created on
 * the first call and kept afterwards.
 */
package app.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static ExecutorService executor;

    public static synchronized void execute(Runnable command) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // submit captures a task's exception in the returned Future, which is discarded, so the
        // worker keeps running.
        executor.submit(command);
    }
}
