/*
 * Abstract binding for a camera screen. It keeps final references to two floating action buttons,
 * a close button, a polygon overlay, a camera view and an overlay view, plus mutable fragment,
 * settings and view model references. getCameraState() returns the stored view model, and
 * setSettings() and setCameraState() are left to a subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;

import accountmenu.GalleroSettings;
import app.gallero.GalleroViewModel;
import com.dallemex.dallemex.presentation.gallero.GalleroFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;

public abstract class GalleroBindingBase extends ViewDataBinding {
    public final FloatingActionButton cameraFab;
    public final Button closeButton;
    public final FloatingActionButton flashFab;
    public final PolygonView polygonView;
    public final GalleroCameraView galleroCameraView;
    public final View overlayView;
    public GalleroFragment fragment;
    public GalleroSettings settings;
    protected GalleroViewModel viewModel;

    public GalleroBindingBase(Object obj, View view, FloatingActionButton floatingActionButton, Button button, FloatingActionButton floatingActionButton2, PolygonView polygonView2, GalleroCameraView galleroCameraView, View view2) {
        // 4 is the number of local fields this binding can observe.
        super(obj, view, 4);
        this.cameraFab = floatingActionButton;
        this.closeButton = button;
        this.flashFab = floatingActionButton2;
        this.polygonView = polygonView2;
        this.galleroCameraView = galleroCameraView;
        this.overlayView = view2;
    }

    public abstract void setSettings(GalleroSettings galleroSettings);

    public abstract void setCameraState(GalleroViewModel galleroCameraState);

    public GalleroViewModel getCameraState() {
        return viewModel;
    }
}
