/*
 * Abstract binding that holds a form screen's views: four text inputs with their layouts, a check
 * box, a save button and a floating action button, a progress container, three text views, a
 * toolbar and a web view. It also holds a mutable NormeNoViewModel reference.
 * RetailerCheckListener and RetailerTextListener read the check box, the inputs and viewModel from
 * it to copy user edits back into the view model's LiveData. The superclass reserves eight local
 * observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NormeNoBinding3 extends ViewDataBinding {
    public final Button saveButton;
    public final FloatingActionButton saveFab;
    public final CheckBox checkBox;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText accountInput;
    public final TextInputEditText phoneInput;
    public final FrameLayout progressContainer;
    public final TextInputLayout layoutFirst;
    public final TextInputLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final TextInputLayout layoutFourth;
    public final TextInputLayout layoutFifth;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView helpView;
    public final Toolbar toolbar;
    public final WebView webView;
    /**
     * Assigned directly rather than through the constructor. Both inverse-binding listeners check
     * it for null and skip the write when it is unset.
     */
    public NormeNoViewModel viewModel;

    /**
     * Arguments are assigned by position. The four TextInputEditText values fill nameInput,
     * emailInput, accountInput and phoneInput in that order, and the LinearLayout fills
     * layoutThird between the second and third TextInputLayout values.
     */
    public NormeNoBinding3(Object obj, View view, Button button, FloatingActionButton floatingActionButton, CheckBox checkBox, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, FrameLayout frameLayout, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, LinearLayout linearLayout, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextView textView, TextView textView2, TextView textView3, Toolbar toolbar, WebView webView) {
        // Reserves eight local field slots for observables that a concrete subclass registers.
        super(obj, view, 8);
        this.saveButton = button;
        this.saveFab = floatingActionButton;
        this.checkBox = checkBox;
        this.nameInput = textInputEditText;
        this.emailInput = textInputEditText2;
        this.accountInput = textInputEditText3;
        this.phoneInput = textInputEditText4;
        this.progressContainer = frameLayout;
        this.layoutFirst = textInputLayout;
        this.layoutSecond = textInputLayout2;
        this.layoutThird = linearLayout;
        this.layoutFourth = textInputLayout3;
        this.layoutFifth = textInputLayout4;
        this.titleView = textView;
        this.messageView = textView2;
        this.helpView = textView3;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
