/*
 * Writes a view's current state back into a view model LiveData when the view changes, for six
 * different screens. label picks the branch. Each branch casts source to that screen's binding,
 * reads one input view, and sets the value on one LiveData of that binding's view model. When the
 * view model or the LiveData is null, nothing is written. The label and source given at
 * construction must match, because the cast fails with a ClassCastException for any other binding
 * class.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import fdn.FdnCredentialsViewModel;
import app.forms.SignUpViewModel;
import app.paypal.ui.PayPalViewModel;

import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel;
import com.dallemex.dallemex.presentation.auth.login.LoginViewModel;

public final class TextChangeListener implements InverseBindingListener {

    /**
     * Fixed per instance. 0 to 4 pick a specific branch, and any other value falls to the sign-up
     * password branch.
     */
    public final int label;

    /**
     * The binding that owns the watched view. Every branch casts it to the class its label
     * expects.
     */
    public Object source;

    public TextChangeListener() {
        // Label 6 has no case of its own, so it uses the default sign-up branch. source stays
        // unset here and must be assigned before onChange runs.
        label = 6;
    }

    @Override
    public void onChange() {
        switch (label) {
            case 0: {
                NormeNoBinding2 binding = (NormeNoBinding2) source;
                // getTextString returns the view's current text as a String, which is the value
                // pushed to the view model.
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
                AmazonCredentialsViewModel viewModel = binding.settingsViewModel;
                if (viewModel != null) {
                    // The e-mail LiveData is looked up on each change, so it always reads the view
                    // model currently bound.
                    MutableLiveData credentialText = viewModel.getEmail();
                    if (credentialText != null) {
                        credentialText.setValue(text);
                    }
                }
                return;
            }
            case 1: {
                NormeNoBinding binding = (NormeNoBinding) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondInput);
                FdnCredentialsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData credentialText = viewModel.getEmailInput();
                    if (credentialText != null) {
                        credentialText.setValue(text);
                    }
                }
                return;
            }
            case 2: {
                FragmentLoginBinding binding = (FragmentLoginBinding) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
                LoginViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData inputText = viewModel.getPassword();
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
                return;
            }
            case 3: {
                // Reads filterInput because PaymentMethodPayPalBinding shows secondInput, the
                // e-mail, in filterInput. Both sides must name the same view.
                SearchBarBinding binding = (PaymentMethodPayPalBinding) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.filterInput);
                PayPalViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData firstInput = viewModel.getSecondInput();
                    if (firstInput != null) {
                        firstInput.setValue(text);
                    }
                }
                return;
            }
            case 4: {
                SettingsBinding binding = (SettingsBinding) source;
                // This branch copies a switch's checked state instead of text. The value is boxed
                // into a Boolean for the LiveData.
                boolean checked = binding.picAutoSnappingSwitch.isChecked();
                app.settings.SettingsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData checkedLiveData = viewModel.getAutosnappingLiveData();
                    if (checkedLiveData != null) {
                        checkedLiveData.setValue(checked);
                    }
                }
                return;
            }
            default: {
                SignUpBinding binding = (SignUpBinding) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
                SignUpViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData inputText = viewModel.getPassword();
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
                return;
            }
        }
    }

    /**
     * Binding classes build one instance per two-way field with their own label.
     * PaymentMethodPayPalBinding, for example, passes 3 for its e-mail field.
     */
    public TextChangeListener(ViewDataBinding source, int label) {
        this.label = label;
        this.source = source;
    }
}
