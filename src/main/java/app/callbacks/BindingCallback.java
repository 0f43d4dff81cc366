package app.callbacks;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.databinding.SearchBarBinding;
import app.paypal.ui.PayPalViewModel;

/**
 * The reverse half of the PayPal form's password binding: copies queryEdit's text into the view
 * model's firstInput. kind is the binding's listener number (7).
 */
public final class BindingCallback implements InverseBindingListener {

    public final SearchBarBinding binding;

    public final int kind;

    public BindingCallback(SearchBarBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.queryEdit);
        PayPalViewModel viewModel = binding.viewModel;
        // The value is dropped when no view model is bound yet.
        if (viewModel != null) {
            MutableLiveData<String> firstInput = viewModel.getFirstInput();
            firstInput.setValue(text);
        }
    }
}
