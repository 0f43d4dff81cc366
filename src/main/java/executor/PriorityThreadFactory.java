/*
 * Creates threads through the delegate factory, wrapping each task in a GenericTask that receives
 * this factory, and numbers thread names from 0 for each factory.
 */
package executor;

import app.camera3.GenericTask;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that wraps each task and names its threads
 * {@code glide-<name>-thread-<n>}.
 */
public final class PriorityThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String name;
    public final ThrowableHandler handler;
    public final boolean daemon;
    public final AtomicInteger threadCounter = new AtomicInteger();

    public PriorityThreadFactory(DefaultThreadFactory delegate, String name, boolean daemon) {
        this.delegate = delegate;
        this.name = name;
        this.handler = ThrowableHandler.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        GenericTask runnableWrapper = new GenericTask(this, 2, runnable);
        Thread result = delegate.newThread(runnableWrapper);
        // getAndIncrement keeps the numbering atomic across threads: with name "source", the first
        // two threads are glide-source-thread-0 and glide-source-thread-1.
        result.setName("glide-" + name + "-thread-" + threadCounter.getAndIncrement());

        return result;
    }
}
