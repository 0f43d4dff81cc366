package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bindingcore.BindingBase;

public abstract class InfoDialogBinding extends BindingBase {
    public static final int DEFAULT_VALUE;
    public final Button buttonInfoOk;
    public final TextView textInfoMessage;
    public final TextView textInfoTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public InfoDialogBinding(Object obj, View view, Button button, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.buttonInfoOk = button;
        // Unlike the confirm dialogs, the first TextView is the title and the second the message.
        this.textInfoTitle = textView;
        this.textInfoMessage = textView2;
    }
}
