/*
 * Holds the views of a bottom-sheet container layout for a data-binding subclass: the root
 * constraint layout, four image views, two progress bars, an action row and two text views. A
 * subclass constructor passes every view by position, and no variables, setters or binding logic
 * are declared here.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BottomSheetContainerBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final ImageView closeImage;

    public final ProgressBar loadingProgress;

    public final LinearLayout actionsRow;

    public final ProgressBar saveProgress;

    public final TextView messageText;

    public final TextView titleText;

    public BottomSheetContainerBinding(Object _bindingComponent, View _root,
                                       ImageView iconImage, ConstraintLayout rootLayout,
                                       ImageView primaryImage, ImageView secondaryImage,
                                       ImageView closeImage, ProgressBar loadingProgress,
                                       LinearLayout actionsRow, ProgressBar saveProgress,
                                       TextView titleText, TextView messageText) {
        // Zero observable slots are reserved, so no LiveData or observable field can be registered
        // through a binding built on this base.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.closeImage = closeImage;
        this.loadingProgress = loadingProgress;
        this.actionsRow = actionsRow;
        this.saveProgress = saveProgress;
        // titleText comes before messageText in the parameter list but is assigned after it; each
        // value still goes to the field of the same name.
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
