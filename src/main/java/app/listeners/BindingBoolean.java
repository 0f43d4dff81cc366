package app.listeners;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.databinding.RetailerSettingBinding;

/**
 * The reverse half of a two-way binding for a boolean view: copies the view's checked state back
 * into the binding's ObservableBoolean. kind picks the binding; 12 is a retailer row's switch,
 * whose checked state the row binds to switchEnabled.
 */
public final class BindingBoolean implements InverseBindingListener {

    public final ViewDataBinding binding;
    public final int kind;

    public BindingBoolean(ViewDataBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 12: {
                RetailerSettingBinding row = (RetailerSettingBinding) binding;
                ObservableBoolean enabled = row.switchEnabled;
                // The change is dropped while no observable is bound.
                if (enabled != null) {
                    enabled.set(row.retailerSwitch.isChecked());
                }
                return;
            }
        }
    }
}
