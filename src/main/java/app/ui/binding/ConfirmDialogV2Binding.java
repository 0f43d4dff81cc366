package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bindingcore.BindingBase;

public abstract class ConfirmDialogV2Binding extends BindingBase {
    public static final int DEFAULT_VALUE;
    public final Button buttonConfirmNegative;
    public final Button buttonConfirmPositive;
    public final TextView textConfirmMessage;
    public final TextView textConfirmTitle;

    static {
        // Always 0 and set only here.
        DEFAULT_VALUE = 0;
    }

    public ConfirmDialogV2Binding(Object obj, View view, Button button, Button button2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        // Buttons come negative then positive; the first TextView is the message and the second
        // the title.
        this.buttonConfirmNegative = button;
        this.buttonConfirmPositive = button2;
        this.textConfirmMessage = textView;
        this.textConfirmTitle = textView2;
    }
}
