/*
 * Abstract binding for a deal item layout. It keeps final references to the card, three image
 * views, five text views, an overlay and three buttons, plus mutable Deal and Boolean state
 * fields, and it declares abstract setters for four Boolean states. The static inflate() builds a
 * binding from the item_deal layout.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.domain.models.Deal;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public abstract class DealDetailBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button increaseButton;
    public final Button selectButton;
    public final Button decreaseButton;
    public final ConstraintLayout cardLayout;
    public final ImageView dealImage;
    public final ImageView collapsedView;
    public final ImageView infoButton;
    public final TextView titleText;
    public final TextView amountText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView detailText;
    public final View overlay;
    public Boolean mExpanded;
    public Deal mItem;
    public Boolean mPrimary;
    public Boolean mVisible;
    public Boolean mWatchlisted;

    static {
        // Assigned once when the class loads.
        DEFAULT_VALUE = 0;
    }

    public abstract void setExpanded(Boolean bool);

    public abstract void setDeal(Boolean bool);

    public abstract void setVisible(Boolean bool);

    public abstract void setEnabled(Boolean bool);

    public DealDetailBindingBase(Object obj, View view, Button button, Button button2, Button button3, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view2) {
        // Zero observed local fields are passed on. The buttons arrive in increase, decrease,
        // select order and the images in deal image, info button, collapsed view order, which
        // differs from the field order.
        super(obj, view, 0);
        this.increaseButton = button;
        this.decreaseButton = button2;
        this.selectButton = button3;
        this.dealImage = imageView;
        this.infoButton = imageView2;
        this.collapsedView = imageView3;
        this.cardLayout = constraintLayout;
        this.titleText = textView;
        this.amountText = textView2;
        this.priceText = textView3;
        this.originalPriceText = textView4;
        this.detailText = textView5;
        this.overlay = view2;
    }

    public static DealDetailBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with no binding component. When attachToRoot is true the new view is added to
        // root; otherwise root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_deal, root, attachToRoot, null);
    }
}
