package app.camera;

import io.gallero.sdk.camera.SnapFlashView;

/**
 * Only holds a SnapFlashView reference and adds no behavior.
 */
public final class SnapFlashHolder {
    public final SnapFlashView view;

    public SnapFlashHolder(SnapFlashView flashHolder) {
        this.view = flashHolder;
    }
}
