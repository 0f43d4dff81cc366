package app.databinding;

import android.support.v4.media.session.b_2;

import androidx.lifecycle.g0_2;

import app.binding.InverseChangeListener;
import fdn.FdnCredentialsViewModel;

/**
 * Two-way binding listener for the review form. Index 0 copies the agree checkbox state into
 * termsAccepted. Any other index copies the email input text into emailLive.
 */
public final class SettingsSwitchListener implements InverseChangeListener {
    public final ReviewFormBindingImpl binding;
    public final int switchIndex;

    public SettingsSwitchListener(ReviewFormBindingImpl b, int i) {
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
                // If the view model or its live-data field is null, the change is dropped. Nothing
                // is queued to apply later.
                if (viewModel != null) {
                    g0_2 termsAccepted = viewModel.termsAccepted;
                    if (termsAccepted != null) {
                        termsAccepted.j(isChecked);
                        return;
                    }
                    return;
                }
                return;
            default:
                ReviewFormBindingBase binding2 = this.binding;
                String email = b_2.k(binding2.emailInput);
                FdnCredentialsViewModel fdnCredentialsViewModel = binding2.viewModel;
                if (fdnCredentialsViewModel != null) {
                    g0_2 emailLive = fdnCredentialsViewModel.emailLive;
                    if (emailLive != null) {
                        emailLive.j(email);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
