package app.camera;

/**
 * Registered with a camera view to be told of each capture; the views cast it to the holder type
 * that posts the snap animation.
 */
public interface CaptureCallback {
}
