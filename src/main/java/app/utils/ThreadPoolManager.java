/*
 * Holds one process-wide fixed pool of 15 worker threads behind a lazily created singleton; tasks
 * beyond 15 wait in the pool's unbounded queue.
 */
package app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final int POOL_SIZE = 15;

    private static ThreadPoolManager instance = null;
    private ExecutorService executor = null;

    private ThreadPoolManager() {
        executor = Executors.newFixedThreadPool(POOL_SIZE);
    }

    public static ThreadPoolManager getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each building a pool.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }

        return instance;
    }

    /**
     * 将Runable放入到ExecutorService中,而非直接执行线程
     */
    public void execute(Runnable runnable) {
        // submit wraps the task in a Future that is discarded here, so an exception thrown by the
        // task stays captured in that Future.
        executor.submit(runnable);
    }

}
