package app.listener;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.databinding.SignUpBinding;
import app.forms.SignUpViewModel;

/**
 * The reverse half of a two-way binding: copies a view's state into its view-model LiveData. kind
 * picks the binding the source is; 11 is the sign-up agreement check box.
 */
public final class ConfirmPasswordListener implements InverseBindingListener {

    public final ViewDataBinding source;
    public final int kind;

    public ConfirmPasswordListener(ViewDataBinding source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 11: {
                SignUpBinding binding = (SignUpBinding) source;
                boolean checked = binding.agreementCheckBox.isChecked();
                SignUpViewModel viewModel = binding.viewModel;
                // The value is dropped when no view model is bound yet.
                if (viewModel != null) {
                    viewModel.getSubmitting().setValue(checked);
                }
                return;
            }
        }
    }
}
