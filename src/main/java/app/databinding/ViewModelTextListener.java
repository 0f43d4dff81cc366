package app.databinding;

import databinding.InverseBindingListener;
import app.callbacks2.BacsViewModel;

/**
 * Inverse-binding listener that pushes text edited in the login form back into the view model's
 * LiveData.
 */
public final class ViewModelTextListener implements InverseBindingListener {

    /**
     * 0 selects emailInput. Any other id falls through to codeInput.
     */
    public final int listenerId;
    public final LoginFormBindingImpl mTarget;

    public ViewModelTextListener(LoginFormBindingImpl binding, int listenerId) {
        this.listenerId = listenerId;
        mTarget = binding;
    }

    @Override
    public final void onChange() {
        switch (listenerId) {
            case 0: {
                // emailInput -> BacsViewModel.holderName
                LoginFormBinding target = mTarget;
                String emailInputGetValue = android.support.v4.media.session.b_2.k(target.emailInput);
                BacsViewModel viewModel = target.viewModel;
                // With no view model, or no LiveData on it, the edited text is dropped.
                if (viewModel != null) {
                    androidx.lifecycle.g0_2 viewModelHolderName = viewModel.holderName;
                    if (viewModelHolderName != null) {
                        viewModelHolderName.j(emailInputGetValue);
                    }
                }
                return;
            }
            default: {
                // codeInput -> BacsViewModel.code
                LoginFormBinding target = mTarget;
                String codeInputGetValue = android.support.v4.media.session.b_2.k(target.codeInput);
                BacsViewModel viewModel = target.viewModel;
                // With no view model, or no code LiveData on it, the edited text is dropped.
                if (viewModel != null) {
                    androidx.lifecycle.g0_2 viewModelCode = viewModel.code;
                    if (viewModelCode != null) {
                        viewModelCode.j(codeInputGetValue);
                    }
                }
                return;
            }
        }
    }
}
