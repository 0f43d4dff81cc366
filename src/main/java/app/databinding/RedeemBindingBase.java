/*
 * Holds the views of a redeem-code screen for a binding subclass: a submit button, a code input
 * with its layout, a toolbar and an included loading binding, plus a RedeemCodeViewModel and a
 * no-argument Kotlin callback that callers assign. The views are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.functions.Function0;
import app.ui.binding.SettingsDialogBinding;

public abstract class RedeemBindingBase extends BaseBinding {
    public final TextInputEditText codeInput;
    public final TextInputLayout codeInputLayout;
    public final SettingsDialogBinding loadingView;
    public RedeemCodeViewModel viewModel;
    public Function0 navigator;
    public final Button submitButton;
    public final Toolbar toolbar;

    public RedeemBindingBase(final Object object, final View view, final Button submitButton, final TextInputLayout codeInputLayout, final TextInputEditText codeInput, final Toolbar toolbar, final SettingsDialogBinding loadingView) {
        // Reserves four local observable slots for the subclass.
        super(object, view, 4);
        this.submitButton = submitButton;
        this.codeInputLayout = codeInputLayout;
        this.codeInput = codeInput;
        this.toolbar = toolbar;
        this.loadingView = loadingView;

    }

    /**
     * The base only declares this setter; a subclass decides how the callback is stored and bound.
     */
    public abstract void setRedeemOption(final Function0 redeemOption);
}
