/*
 * Abstract binding with no view fields; the int is passed to ViewDataBinding unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputOnlyDialogBinding extends ViewDataBinding {

    public InputOnlyDialogBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
