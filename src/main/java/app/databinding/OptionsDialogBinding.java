/*
 * Holds the views of a dialog inflated from the item_selected_deal layout (three buttons, an icon,
 * a root layout and five text views), together with a checked flag and a claim summary for a
 * subclass to bind into them. inflate calls the base class with no binding component, and the 0
 * passed to the superclass constructor means no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import deals.ClaimSummary;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public abstract class OptionsDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean checked;
    public ClaimSummary summary;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView footerText;
    public final TextView footerSecondText;

    static {
        DEFAULT_INDEX = 0;
    }

    public abstract void setChecked(Boolean bool);

    /**
     * Arguments arrive in field order: the three buttons, the icon, the root and then the five
     * texts from title to second footer.
     */
    public OptionsDialogBinding(Object obj, View view, Button button, Button button2, Button button3, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.iconImage = imageView;
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.bodyText = textView3;
        this.footerText = textView4;
        this.footerSecondText = textView5;
    }

    public static OptionsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_selected_deal, root, attachToRoot, null);
    }
}
