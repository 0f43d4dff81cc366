/*
 * Declares the views of one offer list item and the Deal it shows; OfferItemBindingImpl supplies
 * setDeal and turns the deal's fields into texts, colours and visibilities on these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.domain.models.Deal;


public abstract class OfferItemBinding extends BaseBinding {
    public static final int dealVariableId;
    public final Button saveButton;
    public final Group segmentCashbackGroup;
    public final ImageView offerImage;
    public final RecyclerView retailerLabels;
    public final TextView rewardTextView;
    public final TextView cashbackTextView;
    public final TextView newLabel;
    public final TextView rewardTopTextView;
    public final TextView endTimeTextView;
    public final TextView titleTextView;
    public final TextView tellMeMoreTextView;
    public final TextView retailerCountTextView;
    /**
     * Null until setDeal runs; OfferItemBindingImpl then binds empty texts and default flags for a
     * null deal.
     */
    public Deal deal;

    static {
        dealVariableId = 0;
    }

    /**
     * Stores each view argument in its matching field; the base receives 0 as its third argument,
     * unlike the screen bindings here that pass 6 or 7.
     */
    public OfferItemBinding(Object o, View view, Button button, Group segmentCashbackGroup, ImageView offerImage,
            RecyclerView retailerLabels, TextView rewardTextView, TextView cashbackTextView, TextView newLabel,
            TextView rewardTopTextView, TextView endTimeTextView, TextView titleTextView,
            TextView tellMeMoreTextView, TextView retailerCountTextView) {
        super(o, view, 0);
        this.saveButton = button;
        this.segmentCashbackGroup = segmentCashbackGroup;
        this.offerImage = offerImage;
        this.retailerLabels = retailerLabels;
        this.rewardTextView = rewardTextView;
        this.cashbackTextView = cashbackTextView;
        this.newLabel = newLabel;
        this.rewardTopTextView = rewardTopTextView;
        this.endTimeTextView = endTimeTextView;
        this.titleTextView = titleTextView;
        this.tellMeMoreTextView = tellMeMoreTextView;
        this.retailerCountTextView = retailerCountTextView;
    }

    /**
     * OfferItemBindingImpl implements this by storing the deal, marking it dirty and asking for a
     * rebind rather than updating views at once.
     */
    public abstract void setDeal(Deal deal);
}
