/*
 * Binds a Deal onto an offer item's views. setDeal and invalidateAll set bits in a shared dirty
 * mask under a lock and request a rebind. executeBindings later takes and clears that mask and
 * derives every text, colour, icon and visibility from the deal. It writes them to the views only
 * when bit 1 or bit 2 was set. No observable fields or variables are tracked, so onFieldChange and
 * setVariable always return false.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.OfferBindingAdapters;
import com.dallemex.dallemex.R;
import com.dallemex.domain.models.Deal;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;

public final class OfferItemBindingImpl extends OfferItemBinding {
    /**
     * Maps five view ids to slots 10 to 14 of the 15-entry array built by mapBindings.
     */
    public static final SparseIntArray viewDataBinding = new SparseIntArray();
    /**
     * Dirty mask: bit 1 means a new deal and bit 2 means a full invalidate. It is written, read
     * and cleared only under this object's lock.
     */
    public long dataBindingSemanticString;

    static {
        viewDataBinding.put(R.id.imageOfferItem, 10);
        viewDataBinding.put(R.id.barrierOfferItem, 11);
        viewDataBinding.put(R.id.groupSegmentCashbackOffer, 12);
        viewDataBinding.put(R.id.textOfferItemValidAt, 13);
        viewDataBinding.put(R.id.rvOfferItemRetailerLabels, 14);
    }

    public OfferItemBindingImpl(Object o, View view, Button button, Group group, ImageView imageView,
            RecyclerView recyclerView, TextView rewardTextView, TextView cashbackTextView, TextView newLabel,
            TextView rewardTopTextView, TextView endTimeTextView, TextView titleTextView,
            TextView tellMeMoreTextView, TextView retailerCountTextView) {
        super(o, view, button, group, imageView, recyclerView, rewardTextView, cashbackTextView, newLabel,
                rewardTopTextView, endTimeTextView, titleTextView, tellMeMoreTextView, retailerCountTextView);
    }

    @Override
    public final void setDeal(Deal deal) {
        this.deal = deal;
        // Locked so that executeBindings, which reads and resets the mask under the same lock,
        // cannot lose this bit between its read and its reset.
        synchronized (this) {
            this.dataBindingSemanticString |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long bindingState;
        // Takes a snapshot and clears the mask in one locked step, so a setDeal arriving during
        // the bind sets a fresh bit that a later pass will see.
        synchronized (this) {
            bindingState = dataBindingSemanticString;
            dataBindingSemanticString = 0L;
        }
        Deal deal = this.deal;
        List tellMeMoreUrls = null;
        // Mask 3 is bits 1 and 2, so either setDeal or invalidateAll triggers the full derivation
        // below.
        long changed = bindingState & 3L;
        String rewardText;
        String rewardTopText;
        String endTime;
        int rewardTopMissing;
        int saveTextColor;
        Drawable buttonIcon;
        String saveText;
        int tellMeMoreVisibility;
        String retailerCountText;
        String title;
        int newLabelVisibility;
        if (changed != 0L) {
            List retailers;
            boolean isNew;
            boolean isFavourite;
            // A null deal yields null texts and false flags, so the item shows blank text, a
            // hidden new label and the unsaved button style.
            if (deal != null) {
                tellMeMoreUrls = deal.getTellMeMoreUrls();
                rewardText = deal.getRewardText();
                rewardTopText = deal.getRewardTopText();
                endTime = deal.getEndTime();
                retailers = deal.getRetailerIds();
                title = deal.getTitleText();
                isNew = deal.isNew();
                isFavourite = deal.isFavourite();
            } else {
                title = null;
                rewardText = null;
                rewardTopText = null;
                retailers = null;
                endTime = null;
                isNew = false;
                isFavourite = false;
            }
            if (changed != 0L) {
                bindingState |= isNew ? 8192L : 4096L;
            }
            if ((bindingState & 3L) != 0L) {
                bindingState |= isFavourite ? 2592L : 1296L;
            }
            boolean noTellMeMore;
            // A null URL list counts as not empty, so tell-me-more stays visible (0); only an
            // empty list hides it with 8.
            if (tellMeMoreUrls != null) {
                noTellMeMore = tellMeMoreUrls.isEmpty();
            } else {
                noTellMeMore = false;
            }
            if ((bindingState & 3L) != 0L) {
                bindingState |= noTellMeMore ? 8L : 4L;
            }
            if (rewardTopText == null) {
                rewardTopMissing = 1;
            } else {
                rewardTopMissing = 0;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            newLabelVisibility = isNew ? 0 : 8;
            // isFavourite picks all three button styles together: black text, the saved icon and
            // the saved label, or gray text, the save icon and the save label.
            saveTextColor = isFavourite ? BaseBinding.getColorFromResource(this.saveButton, R.color.black)
                    : BaseBinding.getColorFromResource(this.saveButton, R.color.gray);
            buttonIcon = AppCompatResources.getDrawable(this.saveButton.getContext(),
                    isFavourite ? R.drawable.ic_saved_flamingo_24dp : R.drawable.ic_save_gray_24dp);
            Resources resources;
            int saveTextId;
            if (isFavourite) {
                resources = this.saveButton.getResources();
                saveTextId = R.string.button_item_offer_saved;
            } else {
                resources = this.saveButton.getResources();
                saveTextId = R.string.button_item_offer_save;
            }
            saveText = resources.getString(saveTextId);
            if ((bindingState & 3L) != 0L) {
                bindingState |= rewardTopMissing != 0 ? 32768L : 16384L;
            }
            int retailerCount;
            // A null retailer list counts as zero, so the plural form for 0 is chosen.
            if (retailers != null) {
                retailerCount = retailers.size();
            } else {
                retailerCount = 0;
            }
            tellMeMoreVisibility = noTellMeMore ? 8 : 0;
            retailerCountTextView.getResources().getQuantityString(R.plurals.text_item_offer_retailers, retailerCount, Integer.valueOf(retailerCount));
            // The count serves as both the plural quantity and the format argument; for 3
            // retailers, the quantity-3 form is filled with 3.
            retailerCountText = retailerCountTextView.getResources()
                    .getQuantityString(R.plurals.text_item_offer_retailers, retailerCount, Integer.valueOf(retailerCount));
        } else {
            // With neither bit set these defaults are never applied, because the view writes below
            // are skipped by the same mask test.
            retailerCountText = null;
            saveText = null;
            buttonIcon = null;
            rewardText = null;
            rewardTopText = null;
            title = null;
            endTime = null;
            newLabelVisibility = 0;
            tellMeMoreVisibility = 0;
            saveTextColor = 0;
            rewardTopMissing = 0;
        }
        long rewardTopChanged = bindingState & 3L;
        int rewardTopVisibility;
        if (rewardTopChanged != 0L) {
            String shownRewardTop;
            // A null top reward becomes "", so both null and empty text hide the view: null gives
            // empty true and visibility 8, while any non-empty text gives 0.
            if (rewardTopMissing != 0) {
                shownRewardTop = "";
            } else {
                shownRewardTop = rewardTopText;
            }
            boolean empty;
            if (shownRewardTop != null) {
                empty = shownRewardTop.isEmpty();
            } else {
                empty = false;
            }
            bindingState = rewardTopChanged != 0L ? bindingState | (empty ? 128L : 64L) : bindingState;
            rewardTopVisibility = empty ? 8 : 0;
        } else {
            rewardTopVisibility = 0;
        }
        // Views are written only on a new deal or a full invalidate; the top reward text set here
        // is the original value, so a null still clears the view's text.
        if ((bindingState & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.saveButton, buttonIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, saveText);
            this.saveButton.setTextColor(saveTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(rewardTextView, rewardText);
            // The whole deal, possibly null, is passed rather than a derived field.
            OfferBindingAdapters.setCashback(this.cashbackTextView, deal);
            newLabel.setVisibility(newLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTopTextView, rewardTopText);
            this.rewardTopTextView.setVisibility(rewardTopVisibility);
            OfferBindingAdapters.setEndTime(endTimeTextView, endTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleTextView, title);
            tellMeMoreTextView.setVisibility(tellMeMoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(retailerCountTextView, retailerCountText);
        }
    }

    /**
     * True while any dirty bit is set; this item has no included bindings to ask.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dataBindingSemanticString == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the mask with bit 2 rather than adding to it; any pending bit 1 is dropped, but
     * mask 3 still triggers a full bind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dataBindingSemanticString = 2L;
        }
        requestRebind();
    }

    /**
     * No observable is registered, so field changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Rejects every variable id, so the deal can only be supplied through setDeal.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 15, null, viewDataBinding);
    }
}
