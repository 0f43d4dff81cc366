package app.databinding;

import android.support.v4.media.session.b_2;

import androidx.lifecycle.g0_2;

import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel;

import app.binding.InverseChangeListener;

/**
 * Two-way listener. Index 0 copies the remember checkbox into termsAccepted. Any other index
 * copies the token input text into the password live data, not the password input.
 */
public final class AmazonSettingsListener implements InverseChangeListener {
    public final AmazonSettingsBindingImpl binding;
    public final int switchIndex;

    public AmazonSettingsListener(AmazonSettingsBindingImpl amazonSettingsBinding, int i) {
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
                // If the view model or its live data is null, the change is dropped without error.
                if (amazonCredentialsViewModel != null) {
                    g0_2 termsAccepted = amazonCredentialsViewModel.termsAccepted;
                    if (termsAccepted != null) {
                        termsAccepted.j(isChecked);
                        return;
                    }
                }

                return;
            default:
                AmazonSettingsBinding amazonSettingsBinding2 = this.binding;
                String tokenText = b_2.k(amazonSettingsBinding2.tokenInput);
                // The view model is read at change time, so a model assigned after the listener
                // was created is still used.
                AmazonCredentialsViewModel amazonCredentialsViewModel2 = amazonSettingsBinding2.settingsViewModel;
                if (amazonCredentialsViewModel2 != null) {
                    g0_2 password = amazonCredentialsViewModel2.password;
                    if (password != null) {
                        password.j(tokenText);
                        return;
                    }
                }
                return;
        }
    }
}
