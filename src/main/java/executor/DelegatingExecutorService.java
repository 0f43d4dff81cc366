/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface and forwards every call to it
 * without adding logic. Task execution, queueing, rejection, shutdown and termination therefore
 * behave exactly as in the wrapped pool, and the Futures and lists returned are the pool's own.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds converted to milliseconds, that is 10000.
     */
    public static final long SHUTDOWN_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    public static volatile int activeCount;

    /**
     * Typed as ExecutorService, although the constructor only accepts a ThreadPoolExecutor, so
     * every instance wraps a pool of that class.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public Future submit(Runnable runnable) {
        return delegate.submit(runnable);
    }

    @Override
    public Future submit(Runnable runnable, Object result) {
        return delegate.submit(runnable, result);
    }

    @Override
    public Future submit(Callable callable) {
        return delegate.submit(callable);
    }

    @Override
    public List invokeAll(Collection collection) throws InterruptedException {
        return delegate.invokeAll(collection);
    }

    @Override
    public List invokeAll(Collection collection,
                          long timeout,
                          TimeUnit unit)
            throws InterruptedException {
        // Per the ExecutorService contract, tasks still running when the timeout expires are
        // cancelled and appear in the returned list as cancelled Futures.
        return delegate.invokeAll(collection, timeout, unit);
    }

    @Override
    public Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(collection);
    }

    @Override
    public Object invokeAny(Collection collection,
                            long timeout,
                            TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(collection, timeout, unit);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Returns the tasks that were queued but never started, as reported by the pool.
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        // Blocks until the pool terminates or the timeout passes; false means it timed out, and
        // shutdown must have been called first for true to be possible.
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
