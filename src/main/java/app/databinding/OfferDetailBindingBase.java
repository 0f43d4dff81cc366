package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.SplitItemBinding;
import app.media3.MediaViewModel;

public abstract class OfferDetailBindingBase extends ViewDataBinding {
    public final Button buttonPrimary;
    public final Button secondaryButton;
    public final SplitItemBinding pagerIndicator;
    public final ViewPager2 vpMedia;
    public final ConstraintLayout offerCard;
    public final RecyclerView rvOfferTags;
    public final RecyclerView rvProductTags;
    public final TextView saveText;
    public final TextView rewardTopView;
    public final TextView upToView;
    public final TextView newBadgeView;
    public final TextView retailerCountView;
    public final TextView termsView;
    public final TextView endTimeView;
    public final TextView titleView;
    public final TextView rewardView;
    public final Toolbar toolbar;
    public MediaViewModel viewModel;

    protected OfferDetailBindingBase(Object _bindingComponent, View _root, Button buttonPrimary,
            Button secondaryButton, SplitItemBinding pagerIndicator, ViewPager2 vpMedia,
            ConstraintLayout offerCard, RecyclerView rvOfferTags, RecyclerView rvProductTags,
            TextView saveText, TextView rewardTopView, TextView upToView, TextView newBadgeView,
            TextView retailerCountView, TextView termsView, TextView endTimeView, TextView titleView,
            TextView rewardView, Toolbar toolbar) {
        super(_bindingComponent, _root, 5);
        this.buttonPrimary = buttonPrimary;
        this.secondaryButton = secondaryButton;
        this.pagerIndicator = pagerIndicator;
        this.vpMedia = vpMedia;
        this.offerCard = offerCard;
        this.rvOfferTags = rvOfferTags;
        this.rvProductTags = rvProductTags;
        this.saveText = saveText;
        this.rewardTopView = rewardTopView;
        this.upToView = upToView;
        this.newBadgeView = newBadgeView;
        this.retailerCountView = retailerCountView;
        this.termsView = termsView;
        this.endTimeView = endTimeView;
        this.titleView = titleView;
        this.rewardView = rewardView;
        this.toolbar = toolbar;
    }
}
