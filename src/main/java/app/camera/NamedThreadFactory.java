/*
 * Thread factory that names each thread it creates by the kind given at construction. Kind 0
 * yields FRAME_DISPATCHER threads, and any other kind yields heartbeat-information-executor
 * threads.
 */
package app.camera;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("FRAME_DISPATCHER");
                return thread;
            // Every kind except 0 lands here, so an unknown kind still gets a named thread.
            default:
                return new Thread(runnable, "heartbeat-information-executor");
        }
    }
}
