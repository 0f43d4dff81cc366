package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button okButton;
    public final TextView messageView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public InfoDialogBinding(Object obj, View view, Button button, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.okButton = button;
        // As in the confirm dialogs, the first TextView is the message and the second the title.
        this.messageView = textView;
        this.titleView = textView2;
    }
}
