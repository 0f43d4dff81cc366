package app.watchers;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.databinding.ResetPasswordSheetBindingImpl;
import viewmodels.ResetPasswordBottomSheetViewModel;

/**
 * The reverse half of a two-way text binding: copies a view's text into its view-model LiveData.
 * kind 7 is the reset-password sheet's e-mail field.
 */
public final class TextChangedListener implements InverseBindingListener {

    public final ViewDataBinding source;
    public final int kind;

    public TextChangedListener(ViewDataBinding source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        if (kind == 7) {
            ResetPasswordSheetBindingImpl binding = (ResetPasswordSheetBindingImpl) source;
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
            ResetPasswordBottomSheetViewModel viewModel = binding.viewModel;
            // The value is dropped when no view model is bound yet.
            if (viewModel != null) {
                MutableLiveData<String> email = viewModel.getEmail();
                email.setValue(text);
            }
        }
    }
}
