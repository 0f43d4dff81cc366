/*
 * Holds the sign-up form's views for a binding subclass: the submit and close controls, the
 * agreement checkbox, the email and password inputs with their layouts, and four agreement text
 * views, plus a SignUpViewModel that the subclass reads when it binds. All view references are
 * fixed at construction, and only the view model can be reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.forms.SignUpViewModel;

public abstract class SignUpBindingBase extends BaseBinding {
    public final CheckBox agreementCheckBox;
    public final TextView agreementInfoLink;
    public final TextView agreementInfoText;
    public final TextView agreementSubtitleText;
    public final TextView agreementTitleText;
    public final ImageView closeButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final Button submitButton;
    /**
     * Read by SignUpBinding.executeBindings; a null value binds the default values.
     */
    public SignUpViewModel viewModel;

    public SignUpBindingBase(final Object object, final View view, final Button submitButton, final ImageView closeButton, final CheckBox agreementCheckBox, final TextInputEditText emailInput, final TextInputEditText passwordInput, final TextInputLayout emailLayout, final TextInputLayout passwordLayout, final TextView agreementInfoLink, final TextView agreementSubtitleText, final TextView agreementTitleText, final TextView agreementInfoText) {
        // The 5 is the number of local observable slots, and SignUpBinding uses ids 0 to 4 for its
        // five LiveData values.
        super(object, view, 5);
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.agreementCheckBox = agreementCheckBox;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.agreementInfoLink = agreementInfoLink;
        this.agreementSubtitleText = agreementSubtitleText;
        this.agreementTitleText = agreementTitleText;
        this.agreementInfoText = agreementInfoText;
    }
}
