/*
 * Declares the binding for a retailer row with a switch and a name view. It also holds a retailer
 * configuration and two observable booleans, which concrete subclasses set through the abstract
 * setters. inflate() creates the binding from the item_review_retailer layout.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import com.dallemex.domain.models.RetailerConfiguration;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public abstract class RetailerSwitchBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    public final Switch retailerSwitch;
    public final TextView retailerName;
    public RetailerConfiguration retailerConfiguration;
    public ObservableBoolean switchChecked;

    public ObservableBoolean switchEnabled;

    public RetailerSwitchBinding(Object _bindableComponent, View _root, Switch retailerSwitch, TextView retailerName) {
        // The third argument reserves two observed-field slots in the base binding.
        super(_bindableComponent, _root, 2);
        this.retailerSwitch = retailerSwitch;
        this.retailerName = retailerName;
    }

    public abstract void setRetailerConfiguration(RetailerConfiguration retailerConfiguration);

    public abstract void setSwitchChecked(ObservableBoolean switchChecked);

    public abstract void setSwitchEnabled(ObservableBoolean switchEnabled);

    public static RetailerSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, so the default one is used. attachToRoot decides whether
        // the inflated row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_review_retailer, root, attachToRoot, null);
    }
}
