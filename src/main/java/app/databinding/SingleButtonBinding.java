/*
 * Holds the single action button of a layout for a data-binding subclass and offers a static
 * inflate helper.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public abstract class SingleButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE;

    public final Button actionButton;

    static {
        DEFAULT_STATE = 0;
    }

    public SingleButtonBinding(Object _bindingComponent, View _root,
                               Button actionButton) {
        // No observable slots are reserved.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }

    public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is always dialog_unknown_barcode, with no binding component, and the created
        // binding is returned as a SingleButtonBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unknown_barcode, root, attachToRoot, null);
    }
}
