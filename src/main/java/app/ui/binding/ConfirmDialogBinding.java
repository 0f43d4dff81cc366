/*
 * Abstract view binding for a confirm dialog with a title, a message and positive and negative
 * buttons; the Impl subclass finds these views and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView messageView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments go by position: the first Button becomes negativeButton and the second
     * positiveButton, the first TextView messageView and the second titleView; 0 tells
     * ViewDataBinding there are no observable fields.
     */
    public ConfirmDialogBinding(Object obj, View view, Button button, Button button2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.negativeButton = button;
        this.positiveButton = button2;
        this.messageView = textView;
        this.titleView = textView2;
    }
}
