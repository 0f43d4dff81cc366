/*
 * Holds the image, title and subtitle views of a list item plus a Boolean flag variable, and
 * inflates that item layout through the data binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public abstract class FlagItemBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    // views
    public final ConstraintLayout container;
    public final ImageView image;
    public final TextView title, subtitle;

    // variables
    public Boolean flag;

    public FlagItemBinding(Object _bindingComponent, View _root, ConstraintLayout container, ImageView image, TextView title, TextView subtitle) {
        // Zero local field slots: this binding observes no fields of its own.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setFlag(Boolean flag);

    public static FlagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_claim_simple with no binding component; root supplies layout parameters
        // and receives the view only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_claim_simple, root, attachToRoot, null);
    }
}
