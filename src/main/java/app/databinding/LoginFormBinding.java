/*
 * Abstract data-binding base for a form with email, password, confirmation and code inputs, their
 * text-input layouts, show and clear icons, a submit button, a title and an included error block.
 * It only stores the views passed to its constructor. Its viewModel reference is what
 * ViewModelTextListener reads when it writes typed text back into the BacsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import app.callbacks2.BacsViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * Unlike the other inputs, this one is a plain EditText rather than a TextInputEditText.
     */
    public final EditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final TextInputEditText codeInput;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ImageView clearPasswordIcon;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    /**
     * This is the binding of an included layout, so it is a nested ViewDataBinding and not a view.
     */
    public final ItemTitleBinding loginErrors;
    public final ImageView showPasswordIcon;
    public final Button submitButton;
    public final TextView titleText;
    public final ImageView clearEmailIcon;
    /**
     * ViewModelTextListener reads this on each text change; while it is null, typed text is not
     * copied anywhere.
     */
    public BacsViewModel viewModel;

    public LoginFormBinding(
            Object obj,
            View view,
            TextView titleText,
            Button submitButton,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            EditText confirmInput,
            TextInputEditText codeInput,
            ImageView showPasswordIcon,
            ImageView clearEmailIcon,
            ImageView clearPasswordIcon,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            TextInputLayout confirmLayout,
            ItemTitleBinding loginErrors
    ) {
        // Seven observable local field slots are reserved for a subclass.
        super(
                obj,
                view,
                7
        );
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.codeInput = codeInput;
        this.showPasswordIcon = showPasswordIcon;
        this.clearEmailIcon = clearEmailIcon;
        this.clearPasswordIcon = clearPasswordIcon;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.loginErrors = loginErrors;
    }

}
