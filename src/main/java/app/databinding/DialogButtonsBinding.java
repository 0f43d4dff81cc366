/*
 * Holds two buttons, which a subclass passes in as positive and negative, and provides inflate,
 * which inflates the dialog_remove_deal layout through the base class with no binding component.
 * The 0 passed to the superclass means no observed fields; DEFAULT_INDEX is always 0.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public final Button positiveButton;
    public final Button negativeButton;

    public DialogButtonsBinding(Object obj, View view, Button button, Button button2) {
        super(obj, view, 0);
        this.positiveButton = button;
        this.negativeButton = button2;
    }

    static {
        DEFAULT_INDEX = 0;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_remove_deal, root, attachToRoot, null);
    }
}
