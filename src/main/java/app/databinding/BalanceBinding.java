package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.presentation.balance.BalanceViewModel;

/**
 * Base for the balance layout. mViewModel is declared here, but no setter is declared at this
 * level.
 */
public abstract class BalanceBinding extends z1.l_2 {

    public final ConstraintLayout headerLayout;

    public final ImageView infoIcon;

    public final ImageView logoImage;

    public final ImageView refreshIcon;

    public final ConstraintLayout balanceLayout;

    public final TextView subtitleText;

    public final TextView amountText;

    public final TextView titleText;
    public BalanceViewModel mViewModel;

    /**
     * The parameter order differs from the field order. Subclasses must pass views in this order,
     * from logoImage first to amountText last.
     */
    public BalanceBinding(Object _bindingComponent, View _root,
                          ImageView logoImage,
                          ConstraintLayout headerLayout,
                          ConstraintLayout balanceLayout,
                          ImageView refreshIcon,
                          ImageView infoIcon,
                          TextView titleText,
                          TextView subtitleText,
                          TextView amountText) {
        super(_bindingComponent, _root, 4);
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.balanceLayout = balanceLayout;
        this.refreshIcon = refreshIcon;
        this.infoIcon = infoIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

}
