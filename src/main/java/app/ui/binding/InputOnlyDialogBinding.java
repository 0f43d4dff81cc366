package app.ui.binding;

import android.view.View;

import bindingcore.BindingBase;

public abstract class InputOnlyDialogBinding extends BindingBase {

    public InputOnlyDialogBinding(Object obj, View view, int i) {
        // Passes its int through to BindingBase instead of a fixed 0.
        super(obj, view, i);
    }
}
