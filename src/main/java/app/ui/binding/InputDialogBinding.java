package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bindingcore.BindingBase;

public abstract class InputDialogBinding extends BindingBase {
    public static final int DEFAULT_VALUE;
    public final Button buttonConfirmNegative;
    public final Button buttonConfirmPositive;
    public final ImageView ivClose;
    public final EditText textInput;
    public final TextView textConfirmMessage;
    public final TextView textConfirmTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public InputDialogBinding(Object obj, View view, Button button, Button button2, ImageView imageView, TextView textView, TextView textView2, EditText editText) {
        super(obj, view, 0);
        // The close ImageView sits between the buttons and the TextViews in the argument list.
        this.buttonConfirmNegative = button;
        this.buttonConfirmPositive = button2;
        this.ivClose = imageView;
        // The first TextView is the title and the second the message; the EditText comes last.
        this.textConfirmTitle = textView;
        this.textConfirmMessage = textView2;
        this.textInput = editText;
    }
}
