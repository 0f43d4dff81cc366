/*
 * Copies a view's new state into FdnCredentialsViewModel LiveData when a bound control changes,
 * choosing the branch by the index given at construction. Index 0 sends the agreement checkbox's
 * checked state to getTermsAccepted; any other index sends thirdInput's text to getPasswordInput.
 */
package app.databinding;


import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import fdn.FdnCredentialsViewModel;

public final class SettingsSwitchListener implements InverseBindingListener {
    /**
     * Declared as NormeNoBinding but read as ReviewFormBindingBase, so that type must extend
     * ReviewFormBindingBase.
     */
    public final NormeNoBinding binding;
    public final int switchIndex;

    public SettingsSwitchListener(NormeNoBinding b, int i) {
        this.switchIndex = i;
        this.binding = b;
    }

    @Override
    public final void onChange() {
        switch (this.switchIndex) {
            case 0:
                ReviewFormBindingBase binding = this.binding;
                boolean isChecked = binding.checkBoxAgree.isChecked();
                FdnCredentialsViewModel viewModel = binding.viewModel;
                // No bound view model, or a null LiveData, drops the change silently.
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData termsAccepted = viewModel.getTermsAccepted();
                    if (termsAccepted != null) {
                        termsAccepted.setValue(isChecked);
                        return;
                    }
                    return;
                }
                return;
            default:
                ReviewFormBindingBase binding2 = this.binding;
                String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding2.thirdInput);
                FdnCredentialsViewModel fdnCredentialsViewModel = binding2.viewModel;
                if (fdnCredentialsViewModel != null) {
                    androidx.lifecycle.MutableLiveData emailLive = fdnCredentialsViewModel.getPasswordInput();
                    if (emailLive != null) {
                        // setValue must be called on the main thread.
                        emailLive.setValue(email);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
