package app.callbacks;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.concurrent.futures.b_2;

import app.ui.adapters.TaskDispatcher;
import app.wrapper.holder.MultiTypeHolder;

import async.PendingResult;

import capture.SessionConfig;

import concurrent.FutureResolver;

import futures.AsyncFunction;

import java.util.List;

import poly.GaloisPoly;

import session.ReviewClickHandler;
import session.SessionController;

/**
 * Each constructor serves one method: the TaskDispatcher form serves apply, and the
 * ReviewClickHandler form serves attachCompleter. Calling the other method fails on the casts.
 */
public final class CaptureSessionOpener implements AsyncFunction, FutureResolver {

    public final Object receiver;
    public final List surfaces;
    public final Object argument;
    public final SessionConfig sessionConfig;

    public CaptureSessionOpener(TaskDispatcher receiver, CameraDevice argument, SessionConfig sessionConfig, List surfaces) {
        this.receiver = receiver;
        this.argument = argument;
        this.sessionConfig = sessionConfig;
        this.surfaces = surfaces;
    }

    public CaptureSessionOpener(ReviewClickHandler receiver, List surfaces, MultiTypeHolder argument, SessionConfig sessionConfig) {
        this.receiver = receiver;
        this.surfaces = surfaces;
        this.argument = argument;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public String attachCompleter(b_2 completer) throws CameraAccessExceptionCompat,
            DeferrableSurface$SurfaceClosedException {
        ReviewClickHandler reviewClickHandler = (ReviewClickHandler) this.receiver;
        List list = this.surfaces;
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.argument;
        SessionConfig config = this.sessionConfig;
        // Surfaces, completer and config are set under the handler's lock, so other holders of
        // that lock never see them half-updated.
        synchronized (reviewClickHandler.lock) {
            reviewClickHandler.setSurfaces(list);
            com.bumptech.glide.c_2.j("The openCaptureSessionCompleter can only set once!", reviewClickHandler.openCompleter == null);
            reviewClickHandler.openCompleter = completer;
            ((GaloisPoly) multiTypeHolder.target).update(config);
        }
        // The returned string only describes the session being opened.
        return "openCaptureSession[session=" + reviewClickHandler + "]";
    }

    @Override
    public PendingResult apply(Object obj) {
        // The input is ignored; this runs only once the preceding future completes, and then
        // starts opening the session.
        SessionController controller = (SessionController) ((TaskDispatcher) this.receiver).target;
        CameraDevice cameraDevice = (CameraDevice) this.argument;
        SessionConfig config = this.sessionConfig;
        List list = this.surfaces;
        return SessionController.openSession(controller, cameraDevice, config, list);
    }
}
