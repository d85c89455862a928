/*
 * Runs submitted tasks asynchronously on one shared fixed-size thread pool, created eagerly when
 * the class initializes.
 */
package com.solvovia.anyloan.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private ExecutorService executor;

    private TaskExecutor() {
        // The pool has twice as many threads as there are available processors, and excess tasks
        // wait in its queue.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

}
