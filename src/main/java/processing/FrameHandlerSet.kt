package processing

import app.camera.FrameFilter
import detection.ContourDetectorFrameHandler

/**
 * A frame filter that hands its outcome to the registered handlers. Code that reads or changes
 * handlers holds its lock.
 */
abstract class FrameHandlerSet : FrameFilter() {

    val handlers: MutableList<ContourDetectorFrameHandler> = ArrayList()

    fun addHandler(handler: ContourDetectorFrameHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun removeHandler(handler: ContourDetectorFrameHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    fun clear() {
        synchronized(handlers) { handlers.clear() }
    }
}
