/*
 * Holds the views of the reset-password bottom sheet (cancel and reset buttons, an email input and
 * its layout, and message and title texts) and the view model the subclass reads. The 3 passed to
 * the superclass reserves three observed slots, which the subclass fills with the view model's
 * signed-in, email and state LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import viewmodels.ResetPasswordBottomSheetViewModel;

public abstract class ResetPasswordSheetBinding extends ViewDataBinding {
    public ResetPasswordBottomSheetViewModel viewModel;
    public final Button cancelButton;
    public final Button resetButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView messageText;
    public final TextView titleText;

    public ResetPasswordSheetBinding(Object obj, View view, Button button, Button button2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextView textView2) {
        super(obj, view, 3);
        this.cancelButton = button;
        this.resetButton = button2;
        this.emailInput = textInputEditText;
        this.emailLayout = textInputLayout;
        this.messageText = textView;
        this.titleText = textView2;
    }
}
