package app.databinding;

import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import app.credentials.CredentialsViewModel;
import app.input.InputViewModel;
import app.paypal.ui.PayPalViewModel;
import app.preferences.PreferencesViewModel;

import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel;
import com.dallemex.dallemex.presentation.auth.login.LoginViewModel;

/**
 * The reverse half of a two-way binding: copies a view's current value into its view-model
 * LiveData. label picks the branch, so source must be the binding class that branch casts to, or
 * the cast throws.
 */
public final class TextChangeListener implements InverseBindingListener {

    public final int label;

    public Object source;

    public TextChangeListener() {
        label = 6;
    }

    @Override
    public void onChange() {
        switch (label) {
            case 0: {
                AmazonCredentialsBinding binding = (AmazonCredentialsBindingImpl) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.inputField);
                AmazonCredentialsViewModel viewModel = binding.viewModel;
                // Each branch drops the value silently when the view model or its LiveData is
                // null.
                if (viewModel != null) {
                    MutableLiveData credentialText = viewModel.credentialText;
                    if (credentialText != null) {
                        credentialText.setValue(text);
                    }
                }
                return;
            }
            case 1: {
                CredentialsBinding binding = (CredentialsBindingImpl) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.inputField);
                CredentialsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData credentialText = viewModel.credentialText;
                    if (credentialText != null) {
                        credentialText.setValue(text);
                    }
                }
                return;
            }
            case 2: {
                LoginBinding binding = (LoginBindingImpl) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.inputField);
                LoginViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData inputText = viewModel.inputText;
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
                return;
            }
            case 3: {
                // Reads viewOverlay because PaymentMethodPayPalBinding shows firstInput in
                // viewOverlay. Both sides must name the same view.
                SearchBarBinding binding = (PaymentMethodPayPalBinding) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.viewOverlay);
                PayPalViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    MutableLiveData firstInput = viewModel.firstInput;
                    if (firstInput != null) {
                        firstInput.setValue(text);
                    }
                }
                return;
            }
            case 4: {
                PreferencesBinding binding = (PreferencesBindingImpl) source;
                boolean checked = binding.switchField.isChecked();
                PreferencesViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData checkedLiveData = viewModel.checked;
                    if (checkedLiveData != null) {
                        // The switch state is boxed to Boolean for the LiveData.
                        checkedLiveData.setValue(checked);
                    }
                }
                return;
            }
            // Catches label 5 and every other value, including the 6 set by the no-arg
            // constructor.
            default: {
                InputFormBinding binding = (InputFormBindingImpl) source;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.inputField);
                InputViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData inputText = viewModel.inputText;
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
                return;
            }
        }
    }

    public TextChangeListener(ViewDataBinding source, int label) {
        this.label = label;
        this.source = source;
    }
}
