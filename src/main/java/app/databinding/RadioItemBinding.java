/*
 * Binds a title, subtitle and selection flag to a radio-button row. Each setter stores its value,
 * sets one dirty bit (title 0x1, subtitle 0x2, selected 0x4), notifies a property id and requests
 * a rebind; executeBindings then snapshots the bits and writes only the views whose bit, or the
 * full-refresh bit 0x8, is set.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RadioItemBinding extends ViewDataBinding {

    // variables
    public String title;
    public String subtitle;
    public Boolean selected;

    // views
    public final TextView label;
    public final RadioButton radioButton;

    public long dirtyFlags;

    public RadioItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private RadioItemBinding(View view, final Object[] bindings) {
        // Zero local field slots: nothing here is observed, so onFieldChange always returns false.
        super(null, view, 0);
        this.label = (TextView) bindings[2];
        this.radioButton = (RadioButton) bindings[1];
        // The -1 lasts only until invalidateAll below replaces it with 8.
        this.dirtyFlags = -1L;
        this.radioButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 (0x8) is in every mask in executeBindings (0xc, 0x9, 0xa), so the next pass
            // rewrites all three views.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        java.lang.Boolean selected = this.selected;
        boolean radioItemAndroidCheckedSelected = false;

        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null selected into false, so clearing the value unchecks the
            // button.
            radioItemAndroidCheckedSelected = ViewDataBinding.safeUnbox(selected);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, radioItemAndroidCheckedSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The title becomes the radio button's own text; the subtitle goes to the separate
            // label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
