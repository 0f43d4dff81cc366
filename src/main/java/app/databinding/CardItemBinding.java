package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Card item layout
 */
public final class CardItemBinding extends z1.l_2 {

    public Boolean showBadge;
    public String label;
    public Boolean showCard;
    public Drawable icon;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public long dirtyFlags;
    public final ConstraintLayout container;
    public final View divider;

    /**
     * There are five slots, 0 to 4, with no includes and no id map. The constructor reads each
     * slot by index.
     */
    public CardItemBinding(View view) {
        this(view, t(view, 5, null, null));
    }

    private CardItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.iconImage = (ImageView) bindings[1];
        this.badgeImage = (ImageView) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.dirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        G(view);
        q();
    }

    /**
     * Each setter stores its value and marks one bit: icon 1, showBadge 2, title 4 and showCard 8.
     * q() uses 16 for a full rebind, and every mask in g() contains it.
     */
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        e(10);
        z();
    }

    public final void setShowCard(Boolean showCard) {
        this.showCard = showCard;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        e(15);
        z();
    }

    public final void setTitle(String title) {
        this.label = title;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        e(24);
        z();
    }

    public final void setShowBadge(Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        e(51);
        z();
    }

    @Override
    public final boolean n() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void q() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        z();
    }

    @Override
    public final boolean u(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so no field change can mark a bit here.
        return false;
    }

    @Override
    public final void g() {
        long dirtyFlags = 0;
        int badgeVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconDrawable = this.icon;
        Boolean showBadge = this.showBadge;
        String title = this.label;
        Boolean showCard = this.showCard;
        int dividerVisibility = 0;
        boolean showCardVal = false;
        // 18 is 16|2, which covers the badge value.
        if ((dirtyFlags & 18) != 0) {
            boolean showBadgeVal = z1.l_2.C(showBadge);
            if ((dirtyFlags & 18) != 0) {
                if (showBadgeVal) {
                    dirtyFlags |= 320;
                } else {
                    dirtyFlags |= 160;
                }
            }
            // Without a badge, the divider stays INVISIBLE and keeps its space, while the badge
            // itself is GONE.
            dividerVisibility = showBadgeVal ? View.VISIBLE : View.INVISIBLE;
            badgeVisibility = showBadgeVal ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 24) != 0) {
            showCardVal = z1.l_2.C(showCard);
            if ((dirtyFlags & 24) != 0) {
                if (showCardVal) {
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
            // A true showCardVal makes the container GONE, and false makes it VISIBLE.
            this.container.setVisibility(showCardVal ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 20) != 0) {
            android.support.v4.media.session.b_2.p(this.titleText, title);
        }
    }
}
