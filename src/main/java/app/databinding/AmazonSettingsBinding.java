/*
 * Holds the views of a credentials form and a mutable view model reference. The views are a save
 * button, a remember checkbox, three text inputs with their layouts, a progress container, status
 * and help text, a toolbar and a web view. AmazonSettingsListener reads rememberCheckBox,
 * tokenInput and settingsViewModel through a NormeNoBinding2 to push user edits back into that
 * view model.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public abstract class AmazonSettingsBinding extends BaseBinding {
    public final Button saveButton;
    public final CheckBox rememberCheckBox;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText tokenInput;
    public final FrameLayout progressContainer;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout tokenLayout;
    public final TextView statusText;
    public final TextView helpText;
    public final Toolbar toolbar;
    public final WebView webView;
    /**
     * Not set by the constructor, so it is null until assigned; AmazonSettingsListener checks for
     * null and then drops the edit.
     */
    public AmazonCredentialsViewModel settingsViewModel;

    /**
     * Views are assigned strictly by parameter position: the three TextInputEditText arguments
     * become email, password and token, and the three TextInputLayout arguments follow the same
     * order, so callers must pass them in that order.
     */
    public AmazonSettingsBinding(Object objects, View view, Button button, CheckBox checkBox, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, FrameLayout frameLayout, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textView, TextView textView2, Toolbar toolbar, WebView webView) {
        super(objects, view, 6);
        this.saveButton = button;
        this.rememberCheckBox = checkBox;
        this.emailInput = textInputEditText;
        this.passwordInput = textInputEditText2;
        this.tokenInput = textInputEditText3;
        this.progressContainer = frameLayout;
        this.emailLayout = textInputLayout;
        this.passwordLayout = textInputLayout2;
        this.tokenLayout = textInputLayout3;
        this.statusText = textView;
        this.helpText = textView2;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
