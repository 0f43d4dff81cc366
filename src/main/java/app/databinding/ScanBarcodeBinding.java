package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.Navigator;
import scanbarcode.ScanBarcodeViewModel;
import callback.ClickCallback;
import com.dallemex.dallemex.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import view.listener.OnViewClickListener;

/**
 * Binds the barcode scanner screen. The flash icon follows viewModel.torchEnabled, and clicks go
 * through the two ClickCallback fields.
 */
public final class ScanBarcodeBinding extends ScannerBinding implements OnViewClickListener {
    public final ClickCallback closeListener;
    public final ClickCallback flashListener;
    /**
     * Bits set in this class: 1 when flashOn changes, 4 when the view model is set, and 8 for a
     * full rebind from invalidateAll(). executeBindings() refreshes the icon when any bit in mask 11 (1 + 2 + 8) is set.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scannerScanBarcode, 3);
        sViewsWithIds.put(R.id.buttonScanBarcodeClose, 4);
    }

    public ScanBarcodeBinding(View view) {
        // The bindings array has 5 slots, indexes 0 to 4. The cast in the next constructor reads
        // index 3 as the DecoratedBarcodeView.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    // The bound views are looked up once and shared by the superclass and this constructor.
    private ScanBarcodeBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[2], (DecoratedBarcodeView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        ((TextView) this.statusText).setTag(null);
        setRootTag(view);
        // Ids 1 and 2 must match the branches in onViewClick.
        this.closeListener = new ClickCallback(1, 1, this);
        this.flashListener = new ClickCallback(2, 1, this);
        // invalidateAll() replaces the -1 above with 8. The first pass still sets the listeners and the icon,
        // because 8 lies in both masks.
        invalidateAll();
    }

    @Override
    public final void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        synchronized (this) {
            // Bit 4 lies outside masks 11 and 8, so setting the view model alone redraws nothing.
            // It is only read when a close click comes in.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    // Callback 1 closes the scanner, callback 2 toggles the flash.
    @Override
    public final void onViewClick(View view, int callbackId) {
        Boolean value;
        if (callbackId != 1) {
            if (callbackId == 2) {
                ScanBarcodeViewModel viewModel = this.viewModel;
                // A click does nothing when the view model or its torchEnabled value is null.
                // Otherwise the negated value goes back to torchEnabled.
                if (viewModel != null && (value = (Boolean) viewModel.getTorchEnabled().getValue()) != null) {
                    viewModel.getTorchEnabled().setValue(Boolean.valueOf(!value.booleanValue()));
                    return;
                }
                return;
            }
            return;
        }
        Navigator viewModel2 = this.navigator;
        if (viewModel2 != null) {
            viewModel2.navigateUp();
        }
    }

    @Override
    public final void executeBindings() {
        Drawable drawable;
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
            // bits and is handled by the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScanBarcodeViewModel viewModel = this.viewModel;
        Boolean flashValue = null;
        if ((j & 11) != 0) {
            androidx.lifecycle.MutableLiveData flashOn = viewModel != null ? viewModel.getTorchEnabled() : null;
            updateLiveDataRegistration(0, flashOn);
            if (flashOn != null) {
                flashValue = (Boolean) flashOn.getValue();
            }
            boolean safeUnbox = safeUnbox(flashValue);
            if ((j & 11) != 0) {
                j |= safeUnbox ? 32L : 16L;
            }
            if (safeUnbox) {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_flash_on_white_24dp);
            } else {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_flash_off_white_24dp);
            }
        } else {
            drawable = null;
        }
        // Listeners are attached only on the full rebind bit 8, not on every flash change.
        if ((j & 8) != 0) {
            this.icon.setOnClickListener(this.flashListener);
            this.statusText.setOnClickListener(this.closeListener);
        }
        if ((j & 11) != 0) {
            this.icon.setImageDrawable(drawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the id passed with flashOn in executeBindings(), together with field id 0, marks
        // bit 1. Everything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
