package scannernatives;

import java.util.concurrent.atomic.AtomicLong;

/** Non-zero handles for the stand-in native instances; the state lives in each shadow. */
final class NativeHandles {
    private static final AtomicLong NEXT = new AtomicLong(1);

    private NativeHandles() {
    }

    static long next() {
        return NEXT.getAndIncrement();
    }
}
