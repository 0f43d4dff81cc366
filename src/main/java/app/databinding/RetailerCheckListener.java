/*
 * Inverse-binding listener that copies a user edit from NormeNoFragmentBinding back into its
 * NormeNoViewModel. which selects the source: 0 sends the check box state to the skip-validation
 * LiveData, and any other value sends the account input's text to the nickname LiveData. Each path
 * returns without writing when the view model or the LiveData is null.
 */
package app.databinding;


import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoViewModel;

public final class RetailerCheckListener implements InverseBindingListener {
    /**
     * Fixed at construction, it chooses the branch in onChange on every call.
     */
    public final int which;
    public final NormeNoFragmentBinding bindingImpl;

    public RetailerCheckListener(NormeNoFragmentBinding normeNoBinding, int i) {
        this.which = i;
        this.bindingImpl = normeNoBinding;
    }

    @Override
    public final void onChange() {
        NormeNoBinding3 settingsBinding;
        boolean isChecked;
        switch (this.which) {
            case 0:
                // The field is read through its NormeNoBinding3 type, which declares checkBox, the
                // inputs and viewModel.
                settingsBinding = this.bindingImpl;
                isChecked = settingsBinding.checkBox.isChecked();
                NormeNoViewModel viewModel = settingsBinding.viewModel;
                if (viewModel != null) {
                    // The cast to MutableLiveData lets the value be written. setValue must run on
                    // the main thread, which is where view change callbacks are delivered.
                    MutableLiveData mutableLiveData = (MutableLiveData) viewModel.getSkipValidation();
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(Boolean.valueOf(isChecked));
                        return;
                    }
                    return;
                }
                return;
            default:
                settingsBinding = this.bindingImpl;
                // getTextString returns the input's current text as a String to be stored in the
                // nickname LiveData.
                String textString = TextViewBindingAdapter.getTextString(settingsBinding.accountInput);
                NormeNoViewModel viewModel2 = settingsBinding.viewModel;
                if (viewModel2 != null) {
                    MutableLiveData mutableLiveData2 = viewModel2.getNickname();
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(textString);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
