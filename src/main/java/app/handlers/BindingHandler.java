package app.handlers;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.databinding.SearchBarBinding;
import app.paypal.ui.PayPalViewModel;

/**
 * The reverse half of the PayPal form's repeated e-mail binding: copies searchInput's text into
 * the view model's expectedInput. kind is the binding's listener number (6).
 */
public final class BindingHandler implements InverseBindingListener {

    public final SearchBarBinding binding;

    public final int kind;

    public BindingHandler(SearchBarBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.searchInput);
        PayPalViewModel viewModel = binding.viewModel;
        // The value is dropped when no view model is bound yet.
        if (viewModel != null) {
            MutableLiveData<String> expectedInput = viewModel.getExpectedInput();
            expectedInput.setValue(text);
        }
    }
}
