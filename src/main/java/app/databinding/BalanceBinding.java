/*
 * Holds the views of a balance layout for a data-binding subclass: two constraint layouts, three
 * image views and three text views, all passed in by position through the constructor, plus a
 * public view-model field. None of the binding work happens here, so dirty tracking, observer
 * registration and executeBindings are left to a concrete subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.presentation.balance.BalanceViewModel;

/**
 * Base for the balance layout. viewModel is declared here, but no setter is declared at this
 * level.
 */
public abstract class BalanceBinding extends ViewDataBinding {

    public final ConstraintLayout headerLayout;

    public final ImageView cashoutMethodPaypalInfoImg;

    public final ImageView logoImage;

    public final ImageView cashoutMethodArrowImg;

    public final ConstraintLayout balanceLayout;

    public final TextView textCashoutMethodPayPalEmail;

    public final TextView amountText;

    public final TextView textCashoutMethodBacsNumber;
    public BalanceViewModel viewModel;

    public BalanceBinding(Object _bindingComponent, View _root,
                          ImageView logoImage,
                          ConstraintLayout headerLayout,
                          ConstraintLayout balanceLayout,
                          ImageView refreshIcon,
                          ImageView infoIcon,
                          TextView titleText,
                          TextView subtitleText,
                          TextView amountText) {
        // The third argument reserves four observable local-field slots, so a subclass's observer
        // registrations must use ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.balanceLayout = balanceLayout;
        // Fields are filled by parameter position, not by parameter name: refreshIcon lands in
        // cashoutMethodArrowImg, infoIcon in cashoutMethodPaypalInfoImg, and titleText and
        // subtitleText in the two cashout-method text fields.
        this.cashoutMethodArrowImg = refreshIcon;
        this.cashoutMethodPaypalInfoImg = infoIcon;
        this.textCashoutMethodBacsNumber = titleText;
        this.textCashoutMethodPayPalEmail = subtitleText;
        this.amountText = amountText;
    }

}
