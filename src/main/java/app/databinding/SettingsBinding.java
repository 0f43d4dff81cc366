/*
 * Binds a settings screen: push and auto-snapping switches follow two LiveData booleans of
 * SettingsViewModel, and a text shows the formatted app version. Each LiveData is registered at a
 * slot (0 for push, 1 for auto-snapping), so its changes come back through onFieldChange, which
 * sets a dirty bit. executeBindings takes and clears the bits under the lock and recomputes only
 * the parts whose mask matches. The two inverse listeners are attached to the switches once, on a
 * full invalidate.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import com.dallemex.dallemex.R;

import listeners.ConfirmPasswordListener;
import app.settings.SettingsViewModel;

public final class SettingsBinding extends SettingsFragmentBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Built with this binding and the indices 4 and 9; executeBindings hands them to the auto-snap
     * and push switches as inverse listeners.
     */
    public final TextChangeListener autoSnapListener = new TextChangeListener(this, 4);
    public final ConfirmPasswordListener pushListener = new ConfirmPasswordListener(this, 9);
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 8. Bit 1
     * is the push LiveData, bit 2 the auto-snapping LiveData and bit 8 a full invalidate. Masks
     * 0xd, 0xe and 0xc select the push, auto-snap and version work.
     */
    public long dirtyFlags = -1L;

    static {
        // Id-only views take slots 4 to 9 of the 10-entry array; slots 0 to 3 are read from that
        // same array in the constructor.
        viewsWithIds.put(R.id.toolbarSettings, 4);
        viewsWithIds.put(R.id.textPushSettingsTitle, 5);
        viewsWithIds.put(R.id.textPushSettingsSubtitle, 6);
        viewsWithIds.put(R.id.textPicAutoSnappingTitle, 7);
        viewsWithIds.put(R.id.textPicAutoSnappingSubtitle, 8);
        viewsWithIds.put(R.id.divider, 9);
    }

    public SettingsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewsWithIds));
    }

    private SettingsBinding(View view, Object[] bindings) {
        // Slot 2 is passed first and becomes picAutoSnappingSwitch; slot 1 becomes pushSwitch,
        // slot 3 the version text and slot 4 the toolbar.
        super(null, view, (Switch) bindings[2], (Switch) bindings[1], (TextView) bindings[3], (Toolbar) bindings[4]);
        View divider = (View) bindings[9];
        TextView autoSnappingSubtitle = (TextView) bindings[8];
        TextView autoSnappingTitle = (TextView) bindings[7];
        TextView pushSubtitle = (TextView) bindings[6];
        TextView pushTitle = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tags of the bound views, as was done for the root layout just above, once
        // mapBindings has located them.
        this.picAutoSnappingSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.appVersionText.setTag(null);
        setRootTag(view);
        // Schedules the first bind with bit 8, so listeners, switches and version text are all
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0)
                return false;
        }
        return true;
    }

    /**
     * Index 0 is the push LiveData (bit 1, through onChangeViewModelFlag) and index 1 the
     * auto-snapping one (bit 2). Only field id 0 counts; anything else returns false.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            boolean status = false;
            if (i != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    status = true;
                }
            }
            return status;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
        return onChangeViewModelFlag(i2);
    }

    public final boolean onChangeViewModelFlag(int fieldId) {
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
        boolean autoSnapChecked = false;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel settingsViewModel = this.viewModel;
        boolean pushChecked;
        String versionText;
        // Example: a push change sets bit 1, so flags is 1. Only 0xd matches, so the push switch
        // is refreshed while the auto-snap switch and version text are left alone.
        if ((flags & 0xfL) != 0) {
            if ((flags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData pushEnabled;
                if (settingsViewModel != null) {
                    pushEnabled = settingsViewModel.getPushEnabledLiveData();
                } else {
                    pushEnabled = null;
                }
                // Re-registering on every pass keeps slot 0 pointed at the view model's current
                // LiveData; a null view model passes null.
                updateLiveDataRegistration(0, pushEnabled);
                pushChecked = BaseBinding.safeUnbox(pushEnabled != null ? (Boolean) pushEnabled.getValue() : null);
            } else {
                pushChecked = false;
            }
            if ((flags & 0xcL) != 0) {
                String versionName = settingsViewModel != null ? settingsViewModel.getVersionName() : null;
                // versionName is null when no view model is bound, and that null is still handed
                // to the format.
                versionText = String.format(this.appVersionText.getResources().getString(R.string.settings_app_version_text), versionName);
            } else {
                versionText = null;
            }
            if ((flags & 0xeL) != 0) {
                androidx.lifecycle.MutableLiveData autosnapping;
                if (settingsViewModel != null) {
                    autosnapping = settingsViewModel.getAutosnappingLiveData();
                } else {
                    autosnapping = null;
                }
                updateLiveDataRegistration(1, autosnapping);
                autoSnapChecked = BaseBinding.safeUnbox(autosnapping != null ? (Boolean) autosnapping.getValue() : null);
            }
        } else {
            versionText = null;
            pushChecked = false;
        }
        if ((0xeL & flags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.picAutoSnappingSwitch, autoSnapChecked);
        }
        if ((flags & 8L) != 0) {
            // Runs only on a full invalidate, so the listeners are attached once; the null
            // argument means no plain checked-change listener is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.picAutoSnappingSwitch, null, this.autoSnapListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pushSwitch, null, this.pushListener);
        }
        if ((flags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushSwitch, pushChecked);
        }
        if ((flags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, versionText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
