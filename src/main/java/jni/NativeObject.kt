package jni

/**
 * Base of the classes that wrap one native instance. The instance is created on the first
 * runDisposing call, given the cached settings through configureNative, and kept until dispose.
 */
abstract class NativeObject {

    private var nativeImplPtr: Long = 0L

    protected abstract fun ctor(): Long

    protected abstract fun dtor(nativeImplPtr: Long)

    /**
     * Replays the settings held on the Java side onto a newly created native instance.
     */
    protected open fun configureNative(nativeImplPtr: Long) {}

    @Synchronized
    protected fun <T> runDisposing(block: (Long) -> T): T {
        if (nativeImplPtr == 0L) {
            nativeImplPtr = ctor()
            configureNative(nativeImplPtr)
        }
        return block(nativeImplPtr)
    }

    /**
     * Frees the native instance; the next runDisposing creates a new one.
     */
    @Synchronized
    fun dispose() {
        if (nativeImplPtr != 0L) {
            dtor(nativeImplPtr)
            nativeImplPtr = 0L
        }
    }

    protected fun finalize() {
        dispose()
    }
}
