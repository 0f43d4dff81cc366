/*
 * Abstract binding for an input dialog: title, message, a text field, a close image and positive
 * and negative buttons, all supplied by InputDialogBindingImpl.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button negativeButton;
    public final Button positiveButton;
    public final ImageView closeButton;
    public final EditText inputField;
    public final TextView messageView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first Button is stored as negativeButton and the second as positiveButton, and the
     * ImageView becomes closeButton; 0 means no observable fields.
     */
    public InputDialogBinding(Object obj, View view, Button button, Button button2, ImageView imageView, TextView textView, TextView textView2, EditText editText) {
        super(obj, view, 0);
        this.negativeButton = button;
        this.positiveButton = button2;
        this.closeButton = imageView;
        // The first TextView is the message and the second the title; the EditText comes last.
        this.messageView = textView;
        this.titleView = textView2;
        this.inputField = editText;
    }
}
