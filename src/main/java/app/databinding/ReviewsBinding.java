/*
 * Abstract binding that exposes each view its layout maps as a final field, together with a nested
 * TextProgressBinding and an AddReviewViewModel reference. It holds no binding logic: the
 * constructor only stores the views handed to it, and a subclass performs the actual binding.
 * Maintainers adding a view must extend both the field list and the constructor parameters in
 * matching order.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import app.ui.binding.TextProgressBinding;

public abstract class ReviewsBinding extends ViewDataBinding {
   public final FloatingActionButton fab;
   public final Button actionButton;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextInputEditText titleInput;
   public final TextInputEditText bodyInput;
   public final FrameLayout container;
   /**
    * Each ConstraintLayout Group sets the visibility of the views it references as one unit, so
    * showing or hiding one of these groups switches a whole set of views at once.
    */
   public final Group contentGroup;
   public final Group emptyGroup;
   public final Group errorGroup;
   public final ImageView imageView;
   public final LinearLayout buttonRow;
   public final NestedScrollView scrollView;
   /**
    * A nested binding held next to the plain views. It has its own bindings and dirty state,
    * separate from this binding's.
    */
   public final TextProgressBinding reviewBinding;
   public final RatingBar ratingBar;
   public final RecyclerView reviewList;
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView labelFour;
   public final TextView labelFive;
   public final TextView labelSix;
   public final TextView labelSeven;
   public final Toolbar toolbar;
   public final WebView webView;
   /**
    * Not final and without a setter here. It stays null until something assigns it.
    */
   public AddReviewViewModel viewModel;

   /**
    * Each argument is stored unchanged in the field of the same role. The parameter order must
    * match the order in which a subclass passes the mapped views, or views land in the wrong
    * fields.
    */
   public ReviewsBinding(Object componentArg, View rootArg, FloatingActionButton fabArg, Button actionButtonArg, TextView titleTextArg, TextView subtitleTextArg, TextInputEditText titleInputArg, TextInputEditText bodyInputArg, FrameLayout containerArg, Group contentGroupArg, Group emptyGroupArg, Group errorGroupArg, ImageView imageViewArg, LinearLayout buttonRowArg, NestedScrollView scrollViewArg, TextProgressBinding reviewBindingArg, RatingBar ratingBarArg, RecyclerView reviewListArg, TextView labelOneArg, TextView labelTwoArg, TextView labelThreeArg, TextView labelFourArg, TextView labelFiveArg, TextView labelSixArg, TextView labelSevenArg, Toolbar toolbarArg, WebView webViewArg) {
      // 15 is the number of observable local fields ViewDataBinding reserves listener slots for.
      super(componentArg, rootArg, 15);
      this.fab = fabArg;
      this.actionButton = actionButtonArg;
      this.titleText = titleTextArg;
      this.subtitleText = subtitleTextArg;
      this.titleInput = titleInputArg;
      this.bodyInput = bodyInputArg;
      this.container = containerArg;
      this.contentGroup = contentGroupArg;
      this.emptyGroup = emptyGroupArg;
      this.errorGroup = errorGroupArg;
      this.imageView = imageViewArg;
      this.buttonRow = buttonRowArg;
      this.scrollView = scrollViewArg;
      this.reviewBinding = reviewBindingArg;
      this.ratingBar = ratingBarArg;
      this.reviewList = reviewListArg;
      this.labelOne = labelOneArg;
      this.labelTwo = labelTwoArg;
      this.labelThree = labelThreeArg;
      this.labelFour = labelFourArg;
      this.labelFive = labelFiveArg;
      this.labelSix = labelSixArg;
      this.labelSeven = labelSevenArg;
      this.toolbar = toolbarArg;
      this.webView = webViewArg;
   }
}
