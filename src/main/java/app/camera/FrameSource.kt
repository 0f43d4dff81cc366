package app.camera

/** The camera view's source of preview frames, to which frame handlers are added. */
interface FrameSource {
    fun addFrameHandler(frameHandler: FrameFilter)
}
