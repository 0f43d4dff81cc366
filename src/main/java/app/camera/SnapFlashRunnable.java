/*
 * Runnable that triggers one of two SnapFlashView effects, chosen by the mode given at
 * construction.
 */
package app.camera;

import io.gallero.sdk.camera.SnapFlashView;

public final class SnapFlashRunnable implements Runnable {
    public final int mode;
    public final SnapFlashView view;

    public SnapFlashRunnable(SnapFlashView flashHolder, int flashMode) {
        this.mode = flashMode;
        this.view = flashHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.view.showFlash();
                return;
            // Any mode other than 0, such as 1, runs the snap animation rather than the plain
            // flash.
            default:
                this.view.runSnapAnimation();
                return;
        }
    }
}
