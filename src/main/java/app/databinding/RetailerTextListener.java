/*
 * Inverse-binding listener that copies text typed into NormeNoFragmentBinding's inputs back into
 * its NormeNoViewModel. which 0 sends nameInput's text to the LiveData from getConfirmPassword,
 * and any other value sends phoneInput's text to the LiveData from getPassword. When the view
 * model or that LiveData is null, the edit is not written.
 */
package app.databinding;


import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoViewModel;

public final class RetailerTextListener implements InverseBindingListener {
    /**
     * Set once. Any value other than 0 takes the default branch.
     */
    public final int which;
    public final NormeNoFragmentBinding bindingImpl;

    public RetailerTextListener(NormeNoFragmentBinding normeNoBinding, int i) {
        this.which = i;
        this.bindingImpl = normeNoBinding;
    }

    @Override
    public final void onChange() {
        NormeNoBinding3 settingsBinding;
        switch (this.which) {
            case 0:
                settingsBinding = this.bindingImpl;
                // getTextString converts the input's current text to a String before it is stored.
                String textString = TextViewBindingAdapter.getTextString(settingsBinding.nameInput);
                NormeNoViewModel viewModel = settingsBinding.viewModel;
                if (viewModel != null) {
                    MutableLiveData mutableLiveData = viewModel.getConfirmPassword();
                    if (mutableLiveData != null) {
                        // MutableLiveData.setValue must run on the main thread, which is where
                        // view edit callbacks arrive.
                        mutableLiveData.setValue(textString);
                        return;
                    }
                    return;
                }
                return;
            default:
                settingsBinding = this.bindingImpl;
                String textString2 = TextViewBindingAdapter.getTextString(settingsBinding.phoneInput);
                NormeNoViewModel viewModel2 = settingsBinding.viewModel;
                if (viewModel2 != null) {
                    MutableLiveData mutableLiveData2 = viewModel2.getPassword();
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(textString2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
