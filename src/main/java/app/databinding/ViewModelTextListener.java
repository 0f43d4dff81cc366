/*
 * Inverse-binding listener that copies text typed into a form field back into the BacsViewModel of
 * the target binding. The listenerId fixed at construction picks which input and which
 * MutableLiveData are paired: id 0 is one pairing, and every other id is the second.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import app.callbacks2.BacsViewModel;

public final class ViewModelTextListener implements InverseBindingListener {

    public final int listenerId;
    /**
     * Declared as FragmentBacsPaymentBinding, but onChange reads it as a LoginFormBinding, which
     * that type extends.
     */
    public final FragmentBacsPaymentBinding mTarget;

    public ViewModelTextListener(FragmentBacsPaymentBinding binding, int listenerId) {
        this.listenerId = listenerId;
        mTarget = binding;
    }

    @Override
    public final void onChange() {
        switch (listenerId) {
            case 0: {
                // emailInput -> BacsViewModel.sortCode
                LoginFormBinding target = mTarget;
                String emailInputGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(target.emailInput);
                BacsViewModel viewModel = target.viewModel;
                // A null view model or a null LiveData drops the text, and nothing is retried.
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData viewModelHolderName = viewModel.getSortCode();
                    if (viewModelHolderName != null) {
                        viewModelHolderName.setValue(emailInputGetValue);
                    }
                }
                return;
            }
            default: {
                // codeInput -> BacsViewModel.confirmAccountNumber, the password
                LoginFormBinding target = mTarget;
                String codeInputGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(target.codeInput);
                BacsViewModel viewModel = target.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData viewModelCode = viewModel.getConfirmAccountNumber();
                    if (viewModelCode != null) {
                        viewModelCode.setValue(codeInputGetValue);
                    }
                }
                return;
            }
        }
    }
}
