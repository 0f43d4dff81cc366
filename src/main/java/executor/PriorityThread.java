/*
 * Runs either a wrapped task or the timeout watchdog, chosen by constructor: the name-only
 * constructor sets mode 1, the Runnable one mode 0. The watchdog takes nodes from TimeoutQueue
 * under TimeoutNode.lock and stops when it gets TimeoutNode.head back.
 */
package executor;

import timeout.TimeoutNode;
import watchdog.TimeoutQueue;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A thread with two modes: mode 0 runs its task at background priority,
 * mode 1 runs the timeout watchdog loop.
 */
public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(String str) {
        super(str);
        mode = 1;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 0;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // 9 is a Linux nice value, so the task runs at a lower priority than the default
                // of 0.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            default:
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock reentrantLock = TimeoutNode.lock;
                            reentrantLock.lock();
                            TimeoutNode node;
                            try {
                                node = TimeoutQueue.awaitNext();
                                if (node == TimeoutNode.head) {
                                    TimeoutNode.head = null;
                                    // Receiving the head node is the stop signal: head is reset to
                                    // null while the lock is still held, and the thread ends.
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            if (node != null) {
                                // Called after the lock is released, so a slow callback never
                                // holds TimeoutNode.lock while it runs.
                                node.onTimeout();
                            }
                        }
                    } catch (InterruptedException ignored) {
                        // interrupted while waiting: keep watching
                    }
                }
        }
    }
}
