package app.camera;

/**
 * Registered with a camera view to follow its picture taking; the views cast each one to the
 * holder type that controls its pending shot.
 */
public interface TakePictureCallback {
}
