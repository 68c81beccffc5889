/*
 * Holds one shared cached thread pool for plugin work. Threads are created on demand, reused when
 * idle, and all named plugin-task.
 */
package com.qihoo.wallet.plugin.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs upgrade and download tasks off the calling (UI) thread.
 */
final class TaskExecutor
{
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory()
    {
        @Override
        public Thread newThread(final Runnable r)
        {
            Thread thread = new Thread(r, "plugin-task");
            // Daemon, so a task that is still running does not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    });

    private TaskExecutor()
    {
    }

    static void execute(final Runnable task)
    {
        executor.execute(task);
    }
}
