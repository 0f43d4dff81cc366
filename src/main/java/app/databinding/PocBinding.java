/*
 * Abstract binding that holds a screen's five buttons, four ConstraintLayout containers, a code
 * input, an included TextProgressBinding, two text views and a web view. It also holds a public
 * AmazonScrappingViewModel reference. PocSuccessBinding extends it and drives the included
 * progress view from the view model's message events.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;
import app.ui.binding.TextProgressBinding;
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingViewModel;

public abstract class PocBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button fifthButton;
    public final Button fourthButton;
    public final TextProgressBinding layoutFour;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout layoutTwo;
    public final TextView messageView;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView titleView;
    public final ConstraintLayout topContainer;
    public final TextInputEditText codeInput;
    public final ConstraintLayout bodyContainer;
    /**
     * Assigned directly. PocSuccessBinding reads it on each pass to find the message-event
     * LiveData.
     */
    public AmazonScrappingViewModel viewModel;
    public final WebView webView;

    /**
     * Arguments map by position, not by field order. button to button5 fill firstButton to
     * fifthButton, the first two ConstraintLayout values go to topContainer and bodyContainer, and
     * the next three go to layoutOne, layoutTwo and layoutThree.
     */
    public PocBinding(Object obj, View view, Button button, Button button2, Button button3, Button button4, Button button5, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, TextProgressBinding textProgressBinding, TextView textView, TextView textView2, WebView webView) {
        // Reserves two local field slots, which PocSuccessBinding handles as ids 0 and 1 in
        // onFieldChange.
        super(obj, view, 2);
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.fifthButton = button5;
        this.topContainer = constraintLayout;
        this.codeInput = textInputEditText;
        this.bodyContainer = constraintLayout2;
        this.layoutOne = constraintLayout3;
        this.layoutTwo = constraintLayout4;
        this.layoutThree = constraintLayout5;
        this.layoutFour = textProgressBinding;
        this.titleView = textView;
        this.messageView = textView2;
        this.webView = webView;
    }
}
