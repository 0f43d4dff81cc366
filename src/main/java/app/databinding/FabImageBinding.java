/*
 * Holds a floating action button and an image view for subclasses, plus a nullable MediaResource
 * viewModel field that nothing here reads or writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import app.domain.models.MediaResource;

public abstract class FabImageBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;

    @androidx.annotation.NonNull
    public final FloatingActionButton fab;

    @androidx.annotation.Nullable
    public MediaResource viewModel;

    @androidx.annotation.NonNull
    public final ImageView imageView;

    public FabImageBinding(Object bindingComponent, View root, FloatingActionButton fab, ImageView imageView) {
        // The trailing 0 is the local field count, so this binding keeps no slots for observed
        // LiveData or observable fields.
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.imageView = imageView;
    }
}
