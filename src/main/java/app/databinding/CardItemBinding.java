/*
 * Binds a card item whose icon, title, badge and hidden state come from four setters. Each setter
 * stores its value, marks its dirty bit and asks for a rebind. executeBindings() then takes and
 * clears the bits under the lock and updates only the views whose mask matches. The constructor
 * sets every bit and then calls invalidateAll(), so the first pass applies all four values.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Card item layout
 */
public final class CardItemBinding extends ViewDataBinding {

    public Boolean showBadge;
    public String label;
    public Boolean hideCard;
    public Drawable icon;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public long dirtyFlags;
    public final ConstraintLayout container;
    public final View divider;

    public CardItemBinding(View view) {
        // mapBindings() finds five tagged views, with no includes and no id-only views: slot 0 is
        // the container, 1 the icon, 2 the title, 3 the badge and 4 the divider.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private CardItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.iconImage = (ImageView) bindings[1];
        this.badgeImage = (ImageView) bindings[3];
        this.titleText = (TextView) bindings[2];
        // With all bits set, the binding counts as pending until invalidateAll() at the end
        // narrows the flags to the full-rebind bit 16.
        this.dirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each setter stores its value and marks one bit: icon 1, showBadge 2, title 4 and hideCard 8.
     * invalidateAll() uses 16 for a full rebind, and every mask in executeBindings() contains it.
     */
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    public final void setHideCard(Boolean hideCard) {
        this.hideCard = hideCard;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    public final void setTitle(String title) {
        this.label = title;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    public final void setShowBadge(Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 16 from invalidateAll(), counts as pending, and there are no
            // included bindings to check.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero observed-field slots, so no field is ever registered and no
        // field change marks a bit.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int badgeVisibility = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs while the views
            // are updating therefore marks a fresh bit for the next pass, and the change is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconDrawable = this.icon;
        Boolean showBadge = this.showBadge;
        String title = this.label;
        Boolean hideCard = this.hideCard;
        int dividerVisibility = 0;
        boolean hideCardVal = false;
        // Masks 18, 24, 17 and 20 each pair one setter bit with 16. For example, after only
        // setShowBadge(false) the flags are 2, so just the badge and divider are updated, while
        // the icon and title views keep their current state.
        if ((dirtyFlags & 18) != 0) {
            // safeUnbox() turns a null Boolean into false, so a showBadge that was never set hides
            // the badge.
            boolean showBadgeVal = safeUnbox(showBadge);
            if ((dirtyFlags & 18) != 0) {
                if (showBadgeVal) {
                    dirtyFlags |= 320;
                } else {
                    dirtyFlags |= 160;
                }
            }
            // When showBadgeVal is false, the divider becomes INVISIBLE and keeps its space, while
            // the badge becomes GONE and gives its space up.
            dividerVisibility = showBadgeVal ? View.VISIBLE : View.INVISIBLE;
            badgeVisibility = showBadgeVal ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 24) != 0) {
            // A null hideCard unboxes to false, so the card stays visible.
            hideCardVal = safeUnbox(hideCard);
            if ((dirtyFlags & 24) != 0) {
                if (hideCardVal) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        }
        if ((dirtyFlags & 17) != 0) {
            this.iconImage.setImageDrawable(iconDrawable);
        }
        if ((dirtyFlags & 18) != 0) {
            this.badgeImage.setVisibility(badgeVisibility);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 24) != 0) {
            // A true hideCardVal makes the container GONE, and false makes it VISIBLE.
            this.container.setVisibility(hideCardVal ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 20) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
