package binding.observer;

import androidx.databinding.BaseObservable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableReference;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.WeakListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dallemex.dallemex.presentation.offers.fdn.FdnOffersViewModel;
import com.dallemex.dallemex.presentation.offers.reviews.ReviewsOffersViewModel;
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer;
import com.dallemex.core.models.SelectableWrapper;
import com.dallemex.domain.models.RetailerConfiguration;

import java.lang.ref.ReferenceQueue;

import app.databinding.FdnOrdersBinding;

/**
 * One class serves several roles chosen by kind. Kinds 0 to 3 cast target to a role-specific type,
 * and kind 4, the default, wraps target in a WeakListener. A mismatched target fails with
 * ClassCastException.
 */
public final class WeakListenerBinding implements ObservableReference, InverseBindingListener {
    public final int kind;
    public final Object target;

    public WeakListenerBinding(Object lifecycleOwner, int i) {
        this.kind = i;
        this.target = lifecycleOwner;
    }

    @Override
    public final void addListener(Object binding) {
        ((BaseObservable) binding).addOnPropertyChangedCallback(this);
    }

    /**
     * Intentionally does nothing; no lifecycle owner is kept.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
    }

    @Override
    public final void removeListener(Object binding) {
        ((BaseObservable) binding).removeOnPropertyChangedCallback(this);
    }

    /**
     * Routes a property change by kind. Kinds 1 and 2 ignore senders that are not
     * SelectableRetailer.
     */
    public final void dispatch(BaseObservable sender, int propertyId) {
        switch (this.kind) {
            case 0:
                {
                    // Forward the change to the wrapper's own callbacks
                    BaseObservable wrapper = (SelectableWrapper) this.target;
                    PropertyChangeRegistry callbacks;
                    // The callbacks are read under the wrapper's lock but notified outside it. A
                    // null registry means nobody listens, so nothing is sent.
                    synchronized (wrapper) {
                        callbacks = wrapper.mCallbacks;
                        if (callbacks == null) {
                            return;
                        }
                    }
                    // Id 0 tells data binding that every property changed.
                    callbacks.notifyCallbacks(wrapper, 0);
                    return;
                }
            case 1:
                {
                    SelectableRetailer retailer;
                    if (sender instanceof SelectableRetailer) {
                        retailer = (SelectableRetailer) sender;
                    } else {
                        retailer = null;
                    }
                    if (retailer != null) {
                        boolean selected = retailer.selection.selected;
                        RetailerConfiguration configuration = retailer.configuration;
                        FdnOffersViewModel viewModel = (FdnOffersViewModel) this.target;
                        // selectedRetailers mirrors each retailer's selected flag, and
                        // hasSelection stays true while the list is non-empty.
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
                    if (retailer != null) {
                        boolean selected = retailer.selection.selected;
                        RetailerConfiguration configuration = retailer.configuration;
                        ReviewsOffersViewModel viewModel = (ReviewsOffersViewModel) this.target;
                        if (selected) {
                            viewModel.selectedRetailers.add(configuration);
                        } else {
                            viewModel.selectedRetailers.remove(configuration);
                        }
                        // Validity is recomputed after every add or remove rather than tracked
                        // incrementally.
                        viewModel.selectionValid.setValue(viewModel.isSelectionValid());
                    }
                    return;
                }
            case 3:
                // Only property 31 or 0, meaning all properties, triggers the inverse binding
                // update.
                if (propertyId == 31 || propertyId == 0) {
                    onChange();
                }
                return;
            default:
                {
                    WeakListener listener = (WeakListener) this.target;
                    ViewDataBinding binding = (ViewDataBinding) listener.get();
                    // The binding was collected, so the listener unregisters itself and nothing is
                    // rebound.
                    if (binding == null) {
                        listener.unregister();
                    }
                    // A rebind happens only if sender is still the listener's target, no LiveData
                    // observer is being registered, and onFieldChange reports a change.
                    if (binding != null && (listener.mTarget == sender
                            && (!binding.mInLiveDataRegisterObserver && binding.onFieldChange(listener.mLocalFieldId, propertyId, sender)))) {
                        binding.requestRebind();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onChange() {
        // Copies the retailer input's selected value into the view model's retailer name. It is
        // skipped when either the view model or the LiveData is null.
        FdnOrdersBinding fdnOrdersBinding = (FdnOrdersBinding) this.target;
        String str = fdnOrdersBinding.retailerInput.selectedValue;
        FdnOffersViewModel viewModel = fdnOrdersBinding.viewModel;
        if (viewModel != null) {
            MutableLiveData retailerName = viewModel.mutableRetailerName;
            if (retailerName != null) {
                retailerName.setValue(str);
            }
        }
    }

    /**
     * Weak-listener role: target holds the binding only weakly, through the given queue.
     */
    public WeakListenerBinding(ViewDataBinding binding, int localFieldId, ReferenceQueue queue) {
        this.kind = 4;
        this.target = new WeakListener(binding, localFieldId, this, queue);
    }
}
