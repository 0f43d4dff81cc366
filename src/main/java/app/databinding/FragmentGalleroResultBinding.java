/*
 * Declares a binding that holds a floating action button, an image view and a container view. It
 * also holds fragment and view-model variables that subclasses store through the two abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import accountmenu.GalleroSettings;
import androidx.databinding.ViewDataBinding;

import com.dallemex.dallemex.presentation.gallero.result.GalleroResultFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentGalleroResultBinding extends ViewDataBinding {

    public final FloatingActionButton fabAction;

    public final ImageView imageResult;

    public final View container;

    public GalleroResultFragment mFragment;

    public GalleroSettings mViewModel;

    public FragmentGalleroResultBinding(Object _bindingComponent, View _root,
            FloatingActionButton fabAction, ImageView imageResult, View container) {
        // The 0 passed up means this binding observes no local fields of its own.
        super(_bindingComponent, _root, 0);
        this.fabAction = fabAction;
        this.imageResult = imageResult;
        this.container = container;
    }

    public abstract void setViewModel(GalleroSettings viewModel);

    public abstract void setFragment(GalleroResultFragment fragment);
}
