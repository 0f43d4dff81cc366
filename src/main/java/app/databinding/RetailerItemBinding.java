/*
 * Holds the views of a retailer list item, a logo image and a name text, for a data-binding
 * subclass, with a public field for the current retailer configuration and an abstract setter for
 * it that a subclass implements.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallemex.domain.models.RetailerConfiguration;

public abstract class RetailerItemBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE;

    public final ImageView logoImage;
    public final TextView nameText;
    public RetailerConfiguration mRetailer;

    static {
        DEFAULT_STATE = 0;
    }

    public RetailerItemBinding(Object _bindingComponent, View _root,
                               ImageView logoImage,
                               TextView nameText) {
        // No observable slots are reserved, so a subclass has none to register.
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.nameText = nameText;
    }

    public abstract void setRetailer(RetailerConfiguration retailer);

}
