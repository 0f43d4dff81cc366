/*
 * Implements an inverse-binding listener that copies one view's current state from the bound form
 * into the form's view model whenever that view changes. The index fixed at construction picks the
 * branch. Each branch reads the view first, then the binding's current settingsViewModel, then the
 * target LiveData.
 */
package app.databinding;


import androidx.lifecycle.MutableLiveData;

import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way listener. Index 0 copies the remember checkbox into termsAccepted. Any other index
 * copies the token input (the confirmation) into confirmPassword, which fills it.
 */
public final class AmazonSettingsListener implements InverseBindingListener {
    /**
     * Declared as NormeNoBinding2 but used as an AmazonSettingsBinding, so that type must extend
     * AmazonSettingsBinding.
     */
    public final NormeNoBinding2 binding;
    public final int switchIndex;

    public AmazonSettingsListener(NormeNoBinding2 amazonSettingsBinding, int i) {
        this.switchIndex = i;
        this.binding = amazonSettingsBinding;
    }

    @Override
    public final void onChange() {
        switch (this.switchIndex) {
            case 0:
                AmazonSettingsBinding amazonSettingsBinding = this.binding;
                boolean isChecked = amazonSettingsBinding.rememberCheckBox.isChecked();
                AmazonCredentialsViewModel amazonCredentialsViewModel = amazonSettingsBinding.settingsViewModel;
                // If no view model is bound yet, or it returns no LiveData, the change is dropped
                // without error.
                if (amazonCredentialsViewModel != null) {
                    androidx.lifecycle.MutableLiveData termsAccepted = amazonCredentialsViewModel.getTermsAccepted();
                    if (termsAccepted != null) {
                        termsAccepted.setValue(isChecked);
                        return;
                    }
                }

                return;
            default:
                AmazonSettingsBinding amazonSettingsBinding2 = this.binding;
                String tokenText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amazonSettingsBinding2.tokenInput);
                AmazonCredentialsViewModel amazonCredentialsViewModel2 = amazonSettingsBinding2.settingsViewModel;
                if (amazonCredentialsViewModel2 != null) {
                    androidx.lifecycle.MutableLiveData password = amazonCredentialsViewModel2.getConfirmPassword();
                    if (password != null) {
                        // MutableLiveData.setValue must be called on the main thread, so onChange
                        // must be too.
                        password.setValue(tokenText);
                        return;
                    }
                }
                return;
        }
    }
}
