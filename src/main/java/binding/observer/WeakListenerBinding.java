/*
 * A single callback class that either listens to property changes on data-binding observables or
 * acts as an inverse-binding listener, with kind choosing its behaviour. addListener and
 * removeListener register and unregister this callback on a BaseObservable. onPropertyChanged
 * then, depending on kind, forwards a change to a wrapper, keeps a view model's set of selected
 * retailers in step with checkbox state, or relays a label change into onChange. onChange copies a
 * binding's negative label into the FDN orders view model's retailer name.
 */
package binding.observer;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel;
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel;
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer;
import com.dallemex.core.models.SelectableWrapper;
import com.dallemex.domain.models.RetailerConfiguration;

import java.lang.ref.ReferenceQueue;

import app.databinding.FdnOrdersBinding;

/**
 * One class serves several roles chosen by kind. Kinds 0 to 3 cast target to a role-specific type,
 * and any other kind does nothing. A mismatched target fails with
 * ClassCastException.
 */
public final class WeakListenerBinding extends Observable.OnPropertyChangedCallback implements InverseBindingListener {
    /**
     * Fixed at construction and chooses the branch in onPropertyChanged. It must match the runtime
     * type of target.
     */
    public final int kind;
    /**
     * Despite the constructor's parameter name, this can be a wrapper, a view model or a binding,
     * depending on kind.
     */
    public final Object target;

    public WeakListenerBinding(Object lifecycleOwner, int i) {
        this.kind = i;
        this.target = lifecycleOwner;
    }

    /**
     * The argument must be a BaseObservable, or the cast throws. Registering twice depends on the
     * registry's own duplicate handling.
     */
    public final void addListener(Object binding) {
        ((BaseObservable) binding).addOnPropertyChangedCallback(this);
    }

    /**
     * Ignores the owner: no lifecycle is stored or observed.
     */
    public final void setLifecycleOwner(LifecycleOwner owner) {
    }

    /**
     * Undoes addListener for the same observable, so callbacks stop reaching target.
     */
    public final void removeListener(Object binding) {
        ((BaseObservable) binding).removeOnPropertyChangedCallback(this);
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        switch (this.kind) {
            case 0:
                {
                    // Forward the change to the wrapper's own callbacks
                    BaseObservable wrapper = (SelectableWrapper) this.target;
                    // The callbacks are read under the wrapper's lock but notified outside it. A
                    // null registry means nobody listens, so nothing is sent.
                    // Id 0 tells data binding that every property changed.
                    wrapper.notifyChange();
                    return;
                }
            case 1:
                {
                    // Only changes sent by a SelectableRetailer count. Any other sender falls
                    // through to the return with no effect.
                    SelectableRetailer retailer;
                    if (sender instanceof SelectableRetailer) {
                        retailer = (SelectableRetailer) sender;
                    } else {
                        retailer = null;
                    }
                    if (retailer != null) {
                        boolean selected = retailer.getSelectedRetailer().get();
                        RetailerConfiguration configuration = retailer.configuration;
                        FdnOrdersViewModel viewModel = (FdnOrdersViewModel) this.target;
                        // Mirrors the checkbox state: checking retailer A adds its configuration
                        // and unchecking it removes it. hasSelection is then recomputed, so after
                        // A alone is unchecked the collection is empty and hasSelection becomes
                        // false.
                        if (selected) {
                            viewModel.selectedRetailers.add(configuration);
                        } else {
                            viewModel.selectedRetailers.remove(configuration);
                        }
                        viewModel.hasSelection.setValue(!viewModel.selectedRetailers.isEmpty());
                    }
                    return;
                }
            case 2:
                {
                    SelectableRetailer retailer;
                    if (sender instanceof SelectableRetailer) {
                        retailer = (SelectableRetailer) sender;
                    } else {
                        retailer = null;
                    }
                    // Same selection handling as kind 1, but on the review form. Instead of an
                    // emptiness flag, it recomputes whether the form can be submitted from the
                    // view model's full validity check.
                    if (retailer != null) {
                        boolean selected = retailer.getSelectedRetailer().get();
                        RetailerConfiguration configuration = retailer.configuration;
                        AddReviewViewModel viewModel = (AddReviewViewModel) this.target;
                        if (selected) {
                            viewModel.selectedRetailers.add(configuration);
                        } else {
                            viewModel.selectedRetailers.remove(configuration);
                        }
                        viewModel.getCanSubmitMutable().setValue(viewModel.isFormValid());
                    }
                    return;
                }
            case 3:
                // Only property id 31 or the all-properties id 0 trigger the copy. Changes to any
                // other property are ignored.
                if (propertyId == 31 || propertyId == 0) {
                    onChange();
                }
                return;
            default:
                {
                    return;
                }
        }
    }

    /**
     * Runs both as the inverse-binding callback and from kind 3. It always casts target to
     * FdnOrdersBinding, so it only suits a kind 3 instance.
     */
    @Override
    public final void onChange() {
        FdnOrdersBinding fdnOrdersBinding = (FdnOrdersBinding) this.target;
        String str = fdnOrdersBinding.getResponseStateBinding().mNegativeLabel;
        FdnOrdersViewModel viewModel = fdnOrdersBinding.viewModel;
        // With no view model bound yet, or no retailer-name LiveData, the label is dropped and
        // nothing is written.
        if (viewModel != null) {
            MutableLiveData retailerName = viewModel.getMutableRetailerName();
            // An unchanged value is not set again: setting it rebinds, which sets the label again.
            if (retailerName != null && !java.util.Objects.equals(retailerName.getValue(), str)) {
                retailerName.setValue(str);
            }
        }
    }
}
