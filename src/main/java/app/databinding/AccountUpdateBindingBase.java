/*
 * Holds direct references to the views of an account update screen, so callers reach them as
 * fields and not by lookup: a toolbar with its title, name, email and phone inputs each paired
 * with a TextInputLayout, a save button and three plain text views. Because the class is abstract,
 * only a subclass can be created. The constructor sets every final view field once, and viewModel
 * is the one field that can change afterwards.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dallemex.dallemex.presentation.account.update.AccountUpdateViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AccountUpdateBindingBase extends ViewDataBinding {
    public final Button saveButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView errorText;
    public final TextView infoText;
    public final TextView labelText;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextView textViewAccountTitle;
    public final Toolbar toolbarAccount;
    public AccountUpdateViewModel viewModel;

    /**
     * Arguments arrive in a different order from the field declarations. The first TextView
     * becomes the title, and the next three become info, error and label. The three inputs and the
     * three layouts both map in name, email, phone order.
     */
    public AccountUpdateBindingBase(Object obj, View view, TextView textView, Button button, TextView textView2, TextView textView3, TextView textView4, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, Toolbar toolbar) {
        // 11 is the number of local fields this binding can observe.
        super(obj, view, 11);
        this.textViewAccountTitle = textView;
        this.saveButton = button;
        this.infoText = textView2;
        this.errorText = textView3;
        this.labelText = textView4;
        this.nameInput = textInputEditText;
        this.emailInput = textInputEditText2;
        this.phoneInput = textInputEditText3;
        this.nameLayout = textInputLayout;
        this.emailLayout = textInputLayout2;
        this.phoneLayout = textInputLayout3;
        this.toolbarAccount = toolbar;
    }
}
