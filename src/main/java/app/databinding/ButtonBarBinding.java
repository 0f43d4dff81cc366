/*
 * Holds the primary and secondary buttons of a button bar for a binding subclass, and passes zero
 * observed-field slots to the ViewDataBinding constructor.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    public final Button buttonPrimary;
    public final Button buttonSecondary;

    public ButtonBarBinding(Object viewDataBindingComponent, View view, Button button, Button button2) {
        super(viewDataBindingComponent, view, 0);
        this.buttonPrimary = button;
        this.buttonSecondary = button2;
    }
}
