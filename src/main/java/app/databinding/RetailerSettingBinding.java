/*
 * Binds one retailer row, where two observable booleans and a retailer configuration decide the
 * switch's checked state, the visibility of the switch, the name and the status image, and the
 * name text. Each setter stores its value, registers observables in slots 0 and 1, sets its dirty
 * bit, reports the property change and requests a rebind, and onFieldChange marks the same bits
 * when an observable flips. executeBindings clears the flags under the lock, derives the values in
 * stages and writes only the views tied to the set bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.listeners.BindingBoolean;
import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.R;
import com.dallemex.domain.models.RetailerConfiguration;

public final class RetailerSettingBinding extends RetailerSwitchBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Attached to the switch as its attribute-change listener, once, on the initial bind.
     */
    public final BindingBoolean staleCallback = new BindingBoolean(this, 12);
    // Dirty bits: 1 switchEnabled, 2 switchChecked, 4 retailerConfiguration, 8 initial bind
    public long dirtyFlags = -1L;
    /**
     * Filled from slot 1 and receives the retailer name.
     */
    public final TextView nameText;
    /**
     * Filled from slot 4 and shown only when switchChecked is true.
     */
    public final ImageView statusImage;

    static {
        sViewsWithIds.put(R.id.barrierLabelEnd, 5);
    }

    @Override
    public final void setSwitchEnabled(ObservableBoolean observableBoolean) {
        // Slot 0 now observes the new object; any earlier one stops being observed.
        updateRegistration(0, observableBoolean);
        this.switchEnabled = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setSwitchChecked(ObservableBoolean observableBoolean) {
        updateRegistration(1, observableBoolean);
        this.switchChecked = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setRetailerConfiguration(RetailerConfiguration retailerConfiguration) {
        this.retailerConfiguration = retailerConfiguration;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public RetailerSettingBinding(View view) {
        // Uses six slots: tagged views 0 to 4 and the barrier in slot 5 by id.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private RetailerSettingBinding(View view, Object[] bindings) {
        super(null, view, (Switch) bindings[2], (TextView) bindings[3]);
        Barrier barrier = (Barrier) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.statusImage = (ImageView) bindings[4];
        this.statusImage.setTag(null);
        this.retailerSwitch.setTag(null);
        this.retailerName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the initial-bind bit, and each write mask in executeBindings includes it, so a
            // full bind writes every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (switchEnabled) maps to bit 1 and slot 1 (switchChecked) to bit 2; only fieldId 0
        // counts.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            ObservableBoolean observableBoolean = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) object;
        return onChangeSwitchEnabled(fieldId);
    }

    public final boolean onChangeSwitchEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean switchEnabled = this.switchEnabled;
        RetailerConfiguration retailerConfiguration = this.retailerConfiguration;
        ObservableBoolean switchChecked = this.switchChecked;
        // The switch's checked state comes from switchEnabled, read on bit 1 or the initial bind;
        // a null observable gives false.
        boolean enabled = (flags & 9L) != 0L && switchEnabled != null ? switchEnabled.get() : false;
        // 0xe means a switchChecked change, a configuration change or the initial bind, each of
        // which can alter the visibilities derived below.
        long configurationFlags = flags & 0xeL;
        boolean switchable;
        String name;
        if (configurationFlags != 0L) {
            if (retailerConfiguration != null) {
                switchable = retailerConfiguration.getHasCredentials();
            } else {
                switchable = false;
            }
            if (configurationFlags != 0L) {
                // Private bits 0x80 (has credentials) and 0x400 (no credentials) select the branch
                // in the next stage.
                flags |= switchable ? 2176L : 1088L;
            }
            // The name is read only on a configuration change or the initial bind, and a null
            // configuration gives a null name.
            name = (flags & 0xcL) != 0L && retailerConfiguration != null ? retailerConfiguration.getRetailerName() : null;
        } else {
            name = null;
            switchable = false;
        }
        long checkedFlags = flags & 0xaL;
        boolean checked;
        int imageVisibility;
        if (checkedFlags != 0L) {
            if (switchChecked != null) {
                checked = switchChecked.get();
            } else {
                checked = false;
            }
            if (checkedFlags != 0L) {
                if (checked) {
                    flags |= 0x2000L;
                } else {
                    flags |= 0x1000L;
                }
            }
            // Checked shows the status image (0, View.VISIBLE) and unchecked hides it (8,
            // View.GONE).
            imageVisibility = checked ? 0 : 8;
        } else {
            checked = false;
            imageVisibility = 0;
        }
        boolean showSwitch;
        if ((flags & 0x480L) != 0L) {
            if (switchChecked != null) {
                checked = switchChecked.get();
            }
            if ((flags & 0xaL) != 0L) {
                if (checked) {
                    flags |= 0x2000L;
                } else {
                    flags |= 0x1000L;
                }
            }
            if ((flags & 0x80L) != 0L) {
                // With credentials the switch is offered only while unchecked; without credentials
                // it is never offered.
                showSwitch = !checked;
            } else {
                showSwitch = false;
            }
        } else {
            showSwitch = false;
        }
        long visibilityFlags = flags & 0xeL;
        int switchVisibility;
        int nameVisibility;
        // Example: credentials and unchecked gives switch visible, name gone and image gone;
        // credentials and checked gives switch invisible, name gone and image visible; no
        // credentials and unchecked gives switch invisible, name visible and image gone.
        if (visibilityFlags != 0L) {
            if (!switchable) {
                showSwitch = false;
            }
            // With credentials, checked is forced true so the name view is hidden whatever the
            // switch state; the image visibility was already computed from the real value.
            if (switchable) {
                checked = true;
            }
            if (visibilityFlags != 0L) {
                flags |= showSwitch ? 512L : 256L;
            }
            if ((flags & 0xeL) != 0L) {
                flags |= checked ? 32L : 16L;
            }
            // 4 is View.INVISIBLE, so a hidden switch still takes up space, while the name view
            // uses 8 (View.GONE).
            switchVisibility = showSwitch ? 0 : 4;
            nameVisibility = checked ? 8 : 0;
        } else {
            nameVisibility = 0;
            switchVisibility = 0;
        }
        if ((0xcL & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((flags & 0xaL) != 0L) {
            this.statusImage.setVisibility(imageVisibility);
        }
        if ((9L & flags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.retailerSwitch, enabled);
        }
        if ((flags & 0xeL) != 0L) {
            this.retailerSwitch.setVisibility(switchVisibility);
            this.retailerName.setVisibility(nameVisibility);
        }
        // Listeners are set only on the initial bind, so later rebinds do not replace them.
        if ((flags & 8L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.retailerSwitch, null, this.staleCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; values arrive through the typed setters.
        return false;
    }
}
