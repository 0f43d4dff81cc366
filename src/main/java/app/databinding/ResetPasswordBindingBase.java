package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ResetPasswordBindingBase extends ViewDataBinding {
    public final Button backButton;
    public final Button cancelButton;
    public final Button sendButton;
    public final Button resendButton;
    public final EditText inputField;
    public final TextView titleView;
    public final TextView messageView;

    protected ResetPasswordBindingBase(Object _bindingComponent, View _root, Button backButton,
            Button cancelButton, Button sendButton, Button resendButton, EditText inputField,
            TextView titleView, TextView messageView) {
        super(_bindingComponent, _root, 1);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        this.resendButton = resendButton;
        this.inputField = inputField;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
