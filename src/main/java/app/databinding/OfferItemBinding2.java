/*
 * Binds one Deal onto an offer card: title, reward, end time, cashback, a "new" label, a save
 * button and a retailer count. setDeal stores the deal, sets dirty bit 0x1 and schedules a rebind.
 * invalidateAll sets bit 0x2. executeBindings runs when either bit is set: it reads the deal once
 * and pushes every derived value onto the views. Nothing is observed, so the card changes only
 * when setDeal or invalidateAll is called again.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dallemex.dallemex.R;
import com.dallemex.domain.models.Deal;

import java.util.List;

public final class OfferItemBinding2 extends OfferItemBinding {

    /**
     * Maps view ids that have no binding expression to slots 9 to 13 of the array built by
     * mapBindings, so those views can be passed to the superclass.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.imageOfferItem, 9);
        viewsWithIds.put(R.id.barrierOfferItem, 10);
        viewsWithIds.put(R.id.groupSegmentCashbackOffer, 11);
        viewsWithIds.put(R.id.textOfferItemValidAt, 12);
        viewsWithIds.put(R.id.rvOfferItemRetailerLabels, 13);
    }

    public OfferItemBinding2(View view) {
        // 14 is the slot count. Slots 0 to 8 hold tagged views and slots 9 to 13 hold the views
        // listed in viewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewsWithIds));
    }

    private OfferItemBinding2(View view, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameters. The null
        // fills a slot that this layout does not supply.
        super(null, view, (Button) bindings[5], (Group) bindings[11], (ImageView) bindings[9],
                (RecyclerView) bindings[13], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1],
                null, (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[6],
                (TextView) bindings[8]);
        // Clears the tags that mapBindings used to find the bound views, so the views no longer
        // carry binding markers.
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleTextView.setTag(null);
        this.cashbackTextView.setTag(null);
        this.newLabel.setTag(null);
        this.endTimeTextView.setTag(null);
        this.rewardTextView.setTag(null);
        this.tellMeMoreTextView.setTag(null);
        this.retailerCountTextView.setTag(null);
        // Stores this binding on the root view, so the library can find it again from the view.
        setRootTag(view);
        // Sets bit 0x2 and schedules the first pass, so a card shows defaults even before any deal
        // arrives.
        invalidateAll();
    }

    @Override
    public final void setDeal(Deal deal) {
        this.deal = deal;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x3 mask in executeBindings, so a new deal refreshes every
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 tells any listeners on this binding that the deal changed. requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setDeal that arrives during this
            // pass sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Deal deal = this.deal;
        List details = null;
        Drawable savedDrawable = null;
        // Bits 0x1 (setDeal) and 0x2 (invalidateAll) both mean the deal has to be read again.
        // Every view write below uses this mask.
        long dealFlags = dirtyFlags & 0x3L;
        String title;
        String expirationText;
        String vendorName;
        int detailsVisibility;
        String savedText;
        int newVisibility;
        int savedColor;
        String storeCountText;
        if (dealFlags != 0L) {
            List stores;
            boolean isNew;
            boolean isSaved;
            if (deal != null) {
                details = deal.getTellMeMoreUrls();
                title = deal.getTitleText();
                expirationText = deal.getEndTime();
                stores = deal.getRetailerIds();
                vendorName = deal.getRewardText();
                isNew = deal.isNew();
                isSaved = deal.isFavourite();
            } else {
                title = null;
                expirationText = null;
                stores = null;
                vendorName = null;
                isSaved = false;
                isNew = false;
            }
            if (dealFlags != 0L) {
                dirtyFlags |= isNew ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isSaved ? 0x2a0L : 0x150L;
            }
            boolean empty;
            // Null details count as non-empty, so the "tell me more" view stays visible when the
            // deal is missing or has no URL list.
            if (details != null) {
                empty = details.isEmpty();
            } else {
                empty = false;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= empty ? 0x8L : 0x4L;
            }
            int size;
            // A null retailer list counts as zero retailers. The plural string is then chosen for
            // the quantity 0.
            if (stores != null) {
                size = stores.size();
            } else {
                size = 0;
            }
            newVisibility = isNew ? View.VISIBLE : View.GONE;
            // Black color, saved icon and "saved" text go together when the deal is a favourite.
            // Gray color, save icon and "save" text are used otherwise.
            savedColor = isSaved ? getColorFromResource(this.saveButton, R.color.black)
                    : getColorFromResource(this.saveButton, R.color.gray);
            savedDrawable = AppCompatResources.getDrawable(this.saveButton.getContext(),
                    isSaved ? R.drawable.ic_saved_flamingo_24dp : R.drawable.ic_save_gray_24dp);
            Resources resources;
            int savedTextId;
            if (isSaved) {
                resources = this.saveButton.getResources();
                savedTextId = R.string.button_item_offer_saved;
            } else {
                resources = this.saveButton.getResources();
                savedTextId = R.string.button_item_offer_save;
            }
            savedText = resources.getString(savedTextId);
            // Example: an empty URL list gives GONE, and a list with two URLs gives VISIBLE.
            detailsVisibility = empty ? View.GONE : View.VISIBLE;
            this.retailerCountTextView.getResources()
                    .getQuantityString(R.plurals.text_item_offer_retailers, size, Integer.valueOf(size));
            // For 3 retailer ids, size is 3. The plural form for 3 is picked and 3 is passed as
            // the format argument.
            storeCountText = this.retailerCountTextView.getResources()
                    .getQuantityString(R.plurals.text_item_offer_retailers, size, Integer.valueOf(size));
        } else {
            savedText = null;
            storeCountText = null;
            title = null;
            expirationText = null;
            vendorName = null;
            newVisibility = 0;
            savedColor = 0;
            detailsVisibility = 0;
        }
        // When neither bit is set, no view is touched. This keeps the zero defaults set in the
        // else branch from ever reaching the views.
        if ((dirtyFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.saveButton, savedDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, savedText);
            this.saveButton.setTextColor(savedColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
            // Receives the whole deal, which may be null, and leaves the cashback text to the
            // adapter.
            com.bumptech.glide.OfferBindingAdapters.setCashback(this.cashbackTextView, deal);
            this.newLabel.setVisibility(newVisibility);
            // The raw end time string is passed on, and the adapter formats it onto the view.
            com.bumptech.glide.OfferBindingAdapters.setEndTime(this.endTimeTextView, expirationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTextView, vendorName);
            this.tellMeMoreTextView.setVisibility(detailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retailerCountTextView, storeCountText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is still set, that is, between setDeal or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags. 0x2 falls inside the 0x3 mask, so a full pass rewrites
            // every view from deal.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes nothing, so there are no field changes to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a generic setVariable call does not bind a deal. setDeal
        // is the entry point shown here.
        return false;
    }
}
