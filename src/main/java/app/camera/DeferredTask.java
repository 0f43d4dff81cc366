/*
 * Runnable that carries one deferred call of one of two kinds, chosen by which constructor built
 * it. The kind-0 form replays an auto-focus result into FocusableCameraView.onAutoFocusResult with
 * the camera. The kind-1 form passes a future completer and a boolean to a ResultHandler. The
 * fields are final, so the call is fixed at construction and run() only dispatches it.
 */
package app.camera;

import android.hardware.Camera;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import handlers.ResultHandler;

public final class DeferredTask implements Runnable {
    // 0 runs the auto-focus callback, 1 hands a result to the handler
    public final int kind;
    /**
     * Either the FocusableCameraView or the ResultHandler, so run() casts it according to kind.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Either the Camera or the Completer, paired with target by kind.
     */
    public final Object argument;

    public DeferredTask(FocusableCameraView focusableCameraView, boolean success, Camera camera) {
        this.kind = 0;
        this.target = focusableCameraView;
        this.flag = success;
        this.argument = camera;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FocusableCameraView.onAutoFocusResult((FocusableCameraView) this.target, this.flag, (Camera) this.argument);
                return;
            // Any kind other than 0 is treated as the result-handler form.
            default:
                ((ResultHandler) this.target).setResult((Completer) this.argument, this.flag);
                return;
        }
    }

    public DeferredTask(ResultHandler resultHandler, Completer future, boolean value) {
        this.kind = 1;
        this.target = resultHandler;
        this.argument = future;
        this.flag = value;
    }
}
